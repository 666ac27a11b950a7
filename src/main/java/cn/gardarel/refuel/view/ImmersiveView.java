/*
 * Makes an activity's status bar transparent with the content drawn beneath it, then gives this
 * view the status bar's height so it takes the bar's place in the layout. openImmersive finds the
 * activity by unwrapping the context and changes window flags only on Lollipop and later. The
 * colour and height steps run in every case, even when no activity is found.
 */
package cn.gardarel.refuel.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.gardarel.refuel.utils.StatusBarUtils;

/**
 * 沉浸式状态栏占位：openImmersive后状态栏透明，本View高度等于状态栏高度、背景为给定颜色。
 */
public class ImmersiveView extends View {

    public ImmersiveView(Context context) {
        super(context);
    }

    public ImmersiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param color    占位颜色，0保留布局中的背景
     * @param darkFont 状态栏文字是否用深色
     */
    public void openImmersive(Context context, int color, boolean darkFont) {
        // The context passed in may be a wrapper around the activity, which is why findActivity
        // searches through it.
        Activity activity = findActivity(context);
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content run under the status bar, and LAYOUT_STABLE keeps the
            // layout insets steady while the bars change.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark status-bar text needs Marshmallow, so on older versions darkFont has no effect.
            if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        if (color != 0) {
            setBackgroundColor(color);
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        int height = StatusBarUtils.getStatusBarHeight(getContext());
        // Without layout params, which is the case before the view is added to a parent, only a
        // minimum height can be set.
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setMinimumHeight(height);
        }
    }

    private static Activity findActivity(Context context) {
        // Walks down through base contexts until an Activity turns up, and returns null once a
        // context is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
