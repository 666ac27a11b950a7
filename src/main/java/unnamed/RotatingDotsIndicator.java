/*
 * Draws five dots, two in a top row and three in a bottom row, and spins the whole host view
 * around its horizontal axis without end. draw positions every dot from the view's width and
 * height. buildAnimators starts a single ObjectAnimator on the view's rotationX property and
 * returns it already running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class RotatingDotsIndicator extends ViewAnimatorBase {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The radius is a tenth of the width. With a 100 × 100 view the radius is 10, the top dots
        // sit at x 25 and 75 with y 20, and the bottom dots at x 10, 50 and 90 with y 80.
        float circleRadius = getViewWidth() / 10;

        // Top two circles
        canvas.drawCircle(getViewWidth() / 4, 2 * circleRadius, circleRadius, paint);
        canvas.drawCircle(3 * getViewWidth() / 4, 2 * circleRadius, circleRadius, paint);

        // Bottom three circles
        canvas.drawCircle(circleRadius, getViewHeight() - 2 * circleRadius, circleRadius, paint);
        canvas.drawCircle(getViewWidth() / 2, getViewHeight() - 2 * circleRadius, circleRadius, paint);
        canvas.drawCircle(getViewWidth() - circleRadius, getViewHeight() - 2 * circleRadius, circleRadius, paint);
    }

    @Override
    public List<Animator> buildAnimators() {
        // Rotates the host view itself, not the canvas, through one full turn every 1500 ms at
        // constant speed because of the linear interpolator.
        PropertyValuesHolder rotatingDotsScaleAnimator = PropertyValuesHolder.ofFloat("rotationX", 0, 360);
        ObjectAnimator rotatingDotsObjectsAnimator = ObjectAnimator.ofPropertyValuesHolder(getView(), rotatingDotsScaleAnimator);
        rotatingDotsObjectsAnimator.setInterpolator(new LinearInterpolator());
        rotatingDotsObjectsAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotatingDotsObjectsAnimator.setDuration(1500);
        rotatingDotsObjectsAnimator.start();

        List<Animator> animators = new ArrayList<>();
        animators.add(rotatingDotsObjectsAnimator);
        return animators;
    }
}
