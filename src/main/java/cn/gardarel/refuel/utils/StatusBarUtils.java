/*
 * Reads the status bar height from the platform dimen and uses it to lay content under a tinted
 * status bar. On Lollipop and later, setTranslucentImageHeader clears translucency, lets the
 * layout extend behind the bar, and colours it black at the given alpha. On any version it pushes
 * one view down by the bar height, once per view.
 */
package cn.gardarel.refuel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform resource isn't found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 图片顶到状态栏下：状态栏透明（alpha为黑色遮罩0-255），标题栏下移一个状态栏高度。
     */
    public static void setTranslucentImageHeader(Context context, int alpha, View needOffsetView) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // alpha 0 leaves the bar fully transparent and 255 makes it solid black; 102 is about
            // 40% black.
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
        // Only views whose layout params carry margins are moved.
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // The tag under key -123 marks a view already offset, so repeated calls don't add the
            // height twice.
            Object done = needOffsetView.getTag(-123);
            if (done == null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
                // For example, a 20 px margin and a 24 px bar give 44.
                lp.topMargin += getStatusBarHeight(context);
                needOffsetView.setLayoutParams(lp);
                needOffsetView.setTag(-123, true);
            }
        }
    }
}
