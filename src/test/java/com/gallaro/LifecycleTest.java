/*
 * Checks what the activity's lifecycle does to the stored check date, the returning-user flag and
 * page events. A last visit on an earlier day marks the user, and a visit today does not. An
 * activity finished right after setup must trace no late page or attribution events.
 */
package com.gallaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.solbebex.game.AppActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import warrior.Prefs;

public class LifecycleTest extends GameCase {

    /**
     * Opens the same file Prefs writes, so the test can read the keys the app stores.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SAGA_PREFS_KEY", 0);
    /**
     * Today's date in the yyyy/MM/dd pattern that CHECK_DATE is compared against.
     */
    private final String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

    @Test
    public void aReturningUserIsMarkedAndPagesAreTraced() throws Exception {
        Prefs.putString(RuntimeEnvironment.getApplication(), "CHECK_DATE", "2020/01/01");
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle(3);

        assertTrue(prefs.getBoolean("AWARD_BACK_USER", false));
        assertEquals(2, events("B_ENTER_PAGE_KEY").size());

        controller.pause();
        idle(1);
        assertEquals(2, events("B_LEAVE_PAGE_KEY").size());
        assertEquals("P_HOME_KEY", events("B_LEAVE_PAGE_KEY").get(0).getString("PAGE_ID_KEY"));

        // finish comes before destroy so isFinishing is true and AppActivity calls
        // GameEntry.exitGame. The test expects that call to store today's date.
        controller.get().finish();
        controller.stop().destroy();
        assertEquals(today, prefs.getString("CHECK_DATE", ""));
    }

    @Test
    public void aGameEndedRightAfterItsStartSendsNothingLate() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        tile("setAdjustSdk,tok123,IN,fb1");
        controller.get().finish();
        controller.pause().stop().destroy();
        idle(3);

        assertTrue(events("B_ENTER_PAGE_KEY").isEmpty());
        assertTrue(events("AJ_ATTRIBUTION_KEY").isEmpty());
    }

    @Test
    public void aUserSeenTodayIsNotMarked() {
        GameEntry.resetLocalPreference(RuntimeEnvironment.getApplication());
        launch();

        assertEquals(today, prefs.getString("CHECK_DATE", ""));
        assertFalse(prefs.contains("AWARD_BACK_USER"));
    }
}
