/*
 * Draws two pie-shaped wedges about the view centre and a dot, and animates them with four
 * infinite 650 ms animators started in buildAnimators. The public fields x, alpha, startAngle and
 * endAngle hold the current frame; listeners built with this ring feed the updates
 * (ArcEndAngleListener sets endAngle through the static setter), and draw reads the fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Two rotating arcs with a dot moving towards the center.
 */
public class ProgressRing extends ViewAnimatorBase {

    public float x;
    public int alpha;
    public float startAngle;
    public float endAngle;

    public static float setX(ProgressRing ring, float x) {
        ring.x = x;
        return x;
    }

    public static float setStartAngle(ProgressRing ring, float startAngle) {
        ring.startAngle = startAngle;
        return startAngle;
    }

    public static float setEndAngle(ProgressRing ring, float endAngle) {
        ring.endAngle = endAngle;
        return endAngle;
    }

    public static int setAlpha(ProgressRing ring, int alpha) {
        ring.alpha = alpha;
        return alpha;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Arcs come first because drawArcs resets the shared paint to alpha 255 before drawDot
        // applies the animated alpha; in the reverse order the arcs would take the dot's alpha.
        drawArcs(canvas, paint);
        drawDot(canvas, paint);
    }

    public final void drawDot(Canvas canvas, Paint paint) {
        // Division is done on ints before widening to float: width 110 gives radius 10, and width
        // 100 gives 9.
        float radius = getViewWidth() / 11;
        paint.setAlpha(alpha);
        canvas.drawCircle(x, getViewHeight() / 2, radius, paint);
    }

    public final void drawArcs(Canvas canvas, Paint paint) {
        final int w = getViewWidth() / 2;
        final int h = getViewHeight() / 2;
        canvas.save();
        canvas.translate(w, h);
        canvas.rotate(startAngle);
        paint.setAlpha(255);
        // Filled wedge (useCenter true) sweeping 270 degrees in a box reaching w/1.7 and h/1.7
        // from the centre; e.g. a 170 px wide view gives w 85 and a half-width of 50.
        canvas.drawArc(new RectF(-w/1.7f,  -h/1.7f,  w/1.7f,  h/1.7f), 0, 270, true, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(w, h);
        canvas.rotate(endAngle);
        paint.setAlpha(255);
        canvas.drawArc(new RectF(-w/1.7f,  -h/1.7f,  w/1.7f,  h/1.7f), 90, 270, true, paint);
        canvas.restore();
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();
        final float radius = getViewWidth() / 11;
        // The dot moves linearly from one radius inside the right edge to the horizontal centre;
        // for width 110, x runs from 100 to 55.
        ValueAnimator xAnim = ValueAnimator.ofFloat(getViewWidth() - radius, getViewWidth() / 2);
        xAnim.setDuration(650);
        xAnim.setInterpolator(new LinearInterpolator());
        xAnim.setRepeatCount(ValueAnimator.INFINITE);
        xAnim.addUpdateListener(new ArcXListener(this));
        xAnim.start();
        animators.add(xAnim);

        ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 122);
        alphaAnim.setDuration(650);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.addUpdateListener(new ArcAlphaListener(this));
        alphaAnim.start();
        animators.add(alphaAnim);

        // 180 / 4 is integer arithmetic giving 45, so startAngle swings 0 to 45 and back while
        // endAngle swings 0 to -45, turning the two wedges in opposite directions.
        ValueAnimator startAngleAnim = ValueAnimator.ofFloat(0, 180 / 4, 0);
        startAngleAnim.setDuration(650);
        startAngleAnim.setRepeatCount(ValueAnimator.INFINITE);
        startAngleAnim.addUpdateListener(new ProgressAnimatorListener(this));
        startAngleAnim.start();
        animators.add(startAngleAnim);

        ValueAnimator endAngleAnim = ValueAnimator.ofFloat(0, -180 / 4, 0);
        endAngleAnim.setDuration(650);
        endAngleAnim.setRepeatCount(ValueAnimator.INFINITE);
        endAngleAnim.addUpdateListener(new ArcEndAngleListener(this));
        endAngleAnim.start();
        animators.add(endAngleAnim);
        return animators;
    }
}
