/*
 * Draws a rectangle inset by a fifth of the view's size and flips the whole host view in 3D in an
 * endless loop. A single ObjectAnimator animates rotationX and rotationY through matching
 * keyframes, so the flips alternate between the two axes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class SquareFlipIndicator extends ViewAnimatorBase {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // With a 100 × 100 view the rectangle spans 20 to 80 on both axes; it is square only when
        // the view is.
        RectF rect = new RectF(getViewWidth() / 5, getViewHeight() / 5,
                4 * getViewWidth() / 5, 4 * getViewHeight() / 5);

        canvas.drawRect(rect, paint);
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();

        // The five keyframes split each 2500 ms cycle into 625 ms quarters: X flips to 180, then Y
        // flips to 180, then X flips back, then Y flips back.
        PropertyValuesHolder squareFlipXScaleAnimator = PropertyValuesHolder.ofFloat("rotationX", 0, 180, 180, 0, 0);
        PropertyValuesHolder squareFlipYScaleAnimator = PropertyValuesHolder.ofFloat("rotationY", 0, 0, 180, 180, 0);
        ObjectAnimator squareFlipObjectsAnimator = ObjectAnimator.ofPropertyValuesHolder(getView(),
                squareFlipYScaleAnimator, squareFlipXScaleAnimator);
        squareFlipObjectsAnimator.setInterpolator(new LinearInterpolator());
        squareFlipObjectsAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        squareFlipObjectsAnimator.setDuration(2500);
        squareFlipObjectsAnimator.start();

        animators.add(squareFlipObjectsAnimator);
        return animators;
    }
}
