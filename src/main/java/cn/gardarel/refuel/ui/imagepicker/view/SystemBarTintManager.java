/*
 * Holds a flag and, when asked, applies a colour to the activity's window;
 * setStatusBarTintEnabled(true) must come before setStatusBarTintResource, which otherwise does
 * nothing.
 */
package cn.gardarel.refuel.ui.imagepicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity whose status bar is translucent; resource id 0 clears
 * the colour. Nothing is coloured until tinting is enabled.
 */
public class SystemBarTintManager {

    private final Activity mActivity;
    private boolean mStatusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
    }

    public boolean isStatusBarTintEnabled() {
        return mStatusBarTintEnabled;
    }

    public void setStatusBarTintResource(int res) {
        // Window.setStatusBarColor exists only from API 21, so older devices are left as they are.
        if (!mStatusBarTintEnabled || Build.VERSION.SDK_INT < 21) {
            return;
        }
        // A non-zero id with no colour resource throws Resources.NotFoundException.
        int color = res == 0 ? Color.TRANSPARENT : mActivity.getResources().getColor(res);
        Window window = mActivity.getWindow();
        // The translucent flag must be cleared and the bar-background flag set, or the colour set
        // below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lets content lay out under the status bar; this replaces any other system UI flags the
        // decor view had.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }
}
