/*
 * Null-tolerant setters for images, text and text colours; an image resource goes into an
 * ImageView's content or any other view's background.
 */
package cn.gardarel.refuel.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 按主题替换图片、文字和颜色，view为null时不做事。
 */
public class ViewUtils {

    /** ImageView设图片，其他View设背景 */
    public static void setViewImageResource(View view, int resId) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    public static void setViewText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * color is a resolved ARGB value, not a colour resource id.
     */
    public static void setViewTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }
}
