/*
 * Draws a countdown ring: a faint full-circle track with a progress arc over it that starts at the
 * top and sweeps clockwise in proportion to a value clamped to 0..100. setProgress stores the
 * value and requests a redraw, onDraw reads it on each frame, and setViewTheme only swaps the
 * arc's colour.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.gardarel.refuel.R;

/**
 * 启动页"跳过"外圈的倒计时进度环，进度0-100，从顶部顺时针画。
 */
public class CircleProgressBar extends View {
    private static final int MAX = 100;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 2 dp in pixels, and both paints share it; onDraw relies on that when it
        // insets the oval by half the progress stroke.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0x33000000);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(getResources().getColor(R.color.circle_pb));
    }

    public void setProgress(long progress) {
        // Clamps into 0..MAX, so -5 is stored as 0 and 150 as 100.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public long getProgress() {
        return mProgress;
    }

    /** 主题2为白色进度，其他为默认色 */
    public void setViewTheme(int themeId) {
        mProgressPaint.setColor(getResources().getColor(themeId == 2 ? R.color.white : R.color.circle_pb));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mProgressPaint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke so the stroke is not cut off at the view's edges; at
        // density 3 the stroke is 6 px and the inset is 3 px.
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // -90 degrees is the top of the oval and the sweep is 360 * progress / 100, so a progress
        // of 25 sweeps 90 degrees round to the right side.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mProgressPaint);
    }
}
