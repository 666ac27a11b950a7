/*
 * Clips the image to a rounded rectangle the size of the view, with a 4 dp corner radius unless
 * setRadius changes it. onDraw rebuilds the path from the current size on every frame, and it
 * restores the canvas after drawing so the clip does not reach later drawing.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片，默认圆角4dp。
 */
public class RoundImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, which is 12 px at density 3.
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * The radius is given in pixels, not dp, and the redraw applies it right away.
     */
    public void setRadius(float radiusPx) {
        mRadius = radiusPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
