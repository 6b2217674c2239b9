/*
 * Checks that launching the activity starts the referrer query and its timer. It also checks that
 * a cutout inset dispatched to the decor view reaches getScreenParameters.
 */
package com.solbebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.gallaro.GameCase;

import org.junit.Test;

import warrior.SharedState;

public class StartTest extends GameCase {

    @Test
    public void theActivityStartsTheGameAndReportsTheNotch() {
        launch();
        assertNotNull(SharedState.referrerClient);
        assertNotNull(SharedState.referrerTimer);

        // An 80-pixel top safe inset; after dispatch, getScreenParameters is expected to answer
        // with it as text.
        WindowInsets insets = new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null))
                .build();
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(insets);
        assertEquals("80", tile("getScreenParameters"));
    }
}
