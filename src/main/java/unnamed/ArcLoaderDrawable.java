/*
 * Draws a loading indicator: a filled dot in the centre and, around it, a ring made of two
 * opposite 90-degree arcs. buildAnimators starts three looping animators that pulse the dot, pulse
 * the ring and spin the ring. Their update listeners write dotScale, ringScale and rotation, and
 * draw reads those fields each time the drawable is invalidated.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ArcLoaderDrawable extends ViewAnimatorBase {
    /**
     * Scale factors and an angle in degrees, written by the animator listeners. They start at 0,
     * so until the first update both scales collapse the shapes to nothing.
     */
    public float dotScale;
    public float ringScale;
    public float rotation;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // These are half the view size, so they give the centre point. For a 100x100 view, width
        // is 50, the dot radius is 50 / 2.5 = 20, and the arc box spans -38..38 after the 12-pixel
        // inset.
        int width = getViewWidth() / 2;
        int height = getViewHeight() / 2;
        // save/restore keeps the dot's translate and scale from compounding with the ring's
        // transforms below.
        canvas.save();
        canvas.translate((float) width, (float) height);
        canvas.scale(this.dotScale, this.dotScale);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0.0f, 0.0f, ((float) width) / 2.5f, paint);
        canvas.restore();
        canvas.translate((float) width, (float) height);
        canvas.scale(this.ringScale, this.ringScale);
        canvas.rotate(this.rotation);
        paint.setStrokeWidth(3.0f);
        paint.setStyle(Paint.Style.STROKE);
        // The start angles are 180 degrees apart and each arc sweeps 90, so the ring shows two
        // opposite quarter arcs with gaps between them.
        float[] ringAngle = new float[]{225.0f, 45.0f};
        for (int i = 0; i < 2; i++) {
            canvas.drawArc(new RectF(-(((float) width) - 12.0f), -(((float) height) - 12.0f), ((float) width) - 12.0f, ((float) height) - 12.0f), ringAngle[i], 90.0f, false, paint);
        }
    }

    @Override
    public List<Animator> buildAnimators() {
        // Every animator runs 1000 ms and repeats forever (-1 is ValueAnimator.INFINITE). Ending
        // on the start value keeps each loop seamless.
        ValueAnimator dotAnim = ValueAnimator.ofFloat(new float[]{1.0f, 0.3f, 1.0f});
        dotAnim.setDuration(1000);
        dotAnim.setRepeatCount(-1);
        dotAnim.addUpdateListener(new DotScaleUpdater(this));
        dotAnim.start();
        ValueAnimator ringAnim = ValueAnimator.ofFloat(new float[]{1.0f, 0.6f, 1.0f});
        ringAnim.setDuration(1000);
        ringAnim.setRepeatCount(-1);
        ringAnim.addUpdateListener(new DrawableScaleUpdater(this));
        ringAnim.start();
        // Going from 0 to 360 degrees gives one full turn per second. Since 360 and 0 draw the
        // same, repeats don't jump.
        ValueAnimator rotationAnim = ValueAnimator.ofFloat(new float[]{0.0f, 180.0f, 360.0f});
        rotationAnim.setDuration(1000);
        rotationAnim.setRepeatCount(-1);
        rotationAnim.addUpdateListener(new DrawableRotationUpdater(this));
        rotationAnim.start();
        List<Animator> animators = new ArrayList();
        animators.add(dotAnim);
        animators.add(ringAnim);
        animators.add(rotationAnim);
        return animators;
    }
}
