package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 沉浸式状态栏工具: the status bar height, the layout params that push a screen's top bar below
 * the transparent status bar, and the status bar colour.
 */
public class StatusBarUtil {

    /**
     * 状态栏高度(px); 0 when the system names no such dimension.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Top bar params for a bar inside a LinearLayout: full width, own height, pushed down by the
     * status bar height.
     */
    public static LinearLayout.LayoutParams createLayoutParams(Context context, int statusBarHeight) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = statusBarHeight;
        return lp;
    }

    /**
     * The same for a bar inside a RelativeLayout.
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(Context context, int statusBarHeight) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = statusBarHeight;
        return lp;
    }

    public static LinearLayout.LayoutParams buildLayoutParams(Context context, int statusBarHeight) {
        return createLayoutParams(context, statusBarHeight);
    }

    public static LinearLayout.LayoutParams buildTopLayoutParams(Context context, int statusBarHeight) {
        return createLayoutParams(context, statusBarHeight);
    }

    public static LinearLayout.LayoutParams createTopLayoutParams(Context context, int statusBarHeight) {
        return createLayoutParams(context, statusBarHeight);
    }

    public static LinearLayout.LayoutParams getLayoutParams(Context context, int statusBarHeight) {
        return createLayoutParams(context, statusBarHeight);
    }

    public static LinearLayout.LayoutParams getTopBarLayoutParams(Context context, int statusBarHeight) {
        return createLayoutParams(context, statusBarHeight);
    }

    /**
     * 设置状态栏颜色 from a colour resource (API 21 and later).
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
        }
    }
}
