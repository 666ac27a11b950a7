/*
 * An image span drawn centred on the middle of the text line. getSize widens the line's font
 * metrics when the drawable is taller than the text and reports the drawable's right bound as the
 * span's width. draw moves the canvas so the drawable's centre meets the text's centre. The
 * drawable's bounds must already be set, because both methods read them.
 */
package cn.gardarel.refuel.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文字竖直居中对齐的图片Span（勾选框图标）。
 */
public class UrImageSpan extends ImageSpan {

    public UrImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // The text's middle, measured from the baseline. With ascent -30 and descent 10,
            // fontHeight is 40 and centerY is -10, so a 60 px icon widens the line to ascent -40
            // and descent 20.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.top = fm.ascent;
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.bottom = fm.descent;
        }
        // The width is the bounds' right edge, which equals the drawable's width when its bounds
        // start at 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (descent + ascent) / 2 above baseline y is the text's middle, and subtracting half the
        // drawable's height gives the drawable's top. With y 100, ascent -30, descent 10 and a 60
        // px icon, the top is 100 - 10 - 30 = 60.
        int transY = y + (fm.descent + fm.ascent) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
