/*
 * Draws its image center-cropped and clipped to a rounded rectangle with a fixed 8 dp radius. The
 * clip path is rebuilt from the current width and height on every draw, and the canvas is restored
 * afterwards so only the image is clipped.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded corners (8 dp), used for the home banner pictures.
 */
public class RoundImageView2 extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundImageView2(Context context) {
        this(context, null);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed here and cannot change later; at density 3 it is 24 px.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
        // This runs after super has read the attributes, so a scaleType set in layout XML is
        // overridden.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
