package mage;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.gallaro.GameEntry;

/**
 * Keeps the display cutout's top inset in GameEntry.notchHeight, 0 where the screen has none.
 */
public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        DisplayCutout cutout = insets.getDisplayCutout();
        GameEntry.notchHeight = cutout == null ? 0 : cutout.getSafeInsetTop();
        return view.onApplyWindowInsets(insets);
    }
}
