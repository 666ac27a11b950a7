/*
 * Draws an open ring that spins and pulses. buildAnimators starts a looping scale animator and a
 * looping rotation animator, each with an update listener given this drawable. draw applies the
 * current scale and rotation fields around the view centre and strokes a 270-degree arc.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Rotate-Loading，载入动画
 */
public class RotateLoadingDrawable extends ViewAnimatorBase {
    /**
     * Uniform scale applied by draw; 1.0 is full size.
     */
    public float scale = 1.0f;
    /**
     * Rotation in degrees, applied by draw before the arc is stroked.
     */
    public float rotation;

    /**
     * 绘制加载的画面
     *
     * @param canvas  The canvas to use for drawing.
     * @param paint   The paint to use for drawing.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The paint is switched to a 3-pixel stroke, so the arc is drawn as a line, not filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        float width = getViewWidth() / 2;
        float height = getViewHeight() / 2;
        //translate画布的位置
        canvas.translate(width, height);
        canvas.scale(scale, scale);
        canvas.rotate(rotation);

        // Insets the arc 12 pixels from every edge; a 100 by 100 view gives a box from -38 to 38
        // around the centre.
        RectF rect = new RectF(-width + 12, -height + 12, width - 12, height - 12);
        // Starting at -45 degrees and sweeping 270 leaves a 90-degree gap; false keeps the ends
        // from joining to the centre.
        canvas.drawArc(rect, -45, 270, false, paint);
    }
    /**
     * 初始化动画参数
     *
     * @return 动画列表
     */
    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();

        // Scale goes 1.0, 0.6, 0.5 and back to 1.0 every 750 ms; the rotation also takes 750 ms,
        // so each full turn has one shrink and grow.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 0.6f, 0.5f, 1.0f);
        scaleAnim.setDuration(750);
        scaleAnim.setRepeatCount(-1);
        // 更新监听器
        scaleAnim.addUpdateListener(new RotateScaleUpdateListener(this));
        scaleAnim.start();

        // Runs from 0 to 360 degrees; 360 and 0 draw the same, so the repeat shows no jump.
        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0f, 180f, 360f);
        rotateAnim.setDuration(750);
        rotateAnim.setRepeatCount(-1);
        // 更新监听器
        rotateAnim.addUpdateListener(new RotateUpdateListener(this));
        rotateAnim.start();

        animators.add(scaleAnim);
        animators.add(rotateAnim);

        return animators;
    }
}
