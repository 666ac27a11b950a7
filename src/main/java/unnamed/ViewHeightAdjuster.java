/*
 * Keeps a view's height equal to the bottom of the window's visible display frame, which shrinks
 * when, for example, a soft keyboard covers the window. The constructor registers a
 * LayoutChangeListener, and each global layout then reaches adjustHeight. adjustHeight writes the
 * height and requests layout only when the value changed. hasNavigationBar is a separate static
 * check.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class ViewHeightAdjuster {
    public View view;
    /**
     * Starts at 0, so the first layout with a nonzero frame bottom always applies.
     */
    public int lastHeight;
    public ViewGroup.LayoutParams layoutParams;
    
    public ViewHeightAdjuster(View contentView) {
        this.view = contentView;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
        // The layout params are read once. The view must already have them, or adjustHeight fails
        // on null.
        layoutParams = view.getLayoutParams();
    }
    
    public final void adjustHeight() {
        int currentHeight = visibleHeight();
        if (currentHeight != lastHeight) {
            layoutParams.height = currentHeight;
            view.requestLayout();
            lastHeight = currentHeight;
        }
    }
    
    public final int visibleHeight() {
        final Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // rect.bottom is a window coordinate, not a height: a frame from 0 to 1700 gives 1700.
        return rect.bottom;
    }
    
    /**
     * 检测是否有虚拟菜单的方法
     *
     * @param context 上下文对象
     * @return true：有 false：没有
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // A lookup that finds no resource returns 0, which leaves the result false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // 判断是否包含虚拟菜单
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // 系统属性 qemu.hw.mainkeys 可覆盖上面的配置
        try {
            // The hidden SystemProperties class is reached by reflection. A value of 1 forces
            // false and 0 forces true. Any exception keeps the resource-based answer.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method mGetParameters = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) mGetParameters.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }
    
    public static void attach(View contentView) {
        // The instance is not kept here. The listener registered by the constructor holds the only
        // reference.
        new ViewHeightAdjuster(contentView);
    }
    
    public static void triggerAdjust(ViewHeightAdjuster adjuster) {
        adjuster.adjustHeight();
    }
}
