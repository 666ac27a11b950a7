/*
 * Draws an upward triangle inside the middle three fifths of the view and flips the whole host
 * view in 3D without end. draw builds the path from the current view size on each call.
 * buildAnimators starts one ObjectAnimator on rotationX and rotationY and returns it running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class TriangleFlipIndicator extends ViewAnimatorBase {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Path trianglePath = new Path();
        // With a 100 × 100 view the base runs from (20, 80) to (80, 80) and the apex sits at (50,
        // 20).
        trianglePath.moveTo(getViewWidth() / 5, 4 * getViewHeight() / 5);
        trianglePath.lineTo(4 * getViewWidth() / 5, 4 * getViewHeight() / 5);
        trianglePath.lineTo(getViewWidth() / 2, getViewHeight() / 5);
        trianglePath.close();

        canvas.drawPath(trianglePath, paint);
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();

        // The keyframes divide each 2500 ms cycle into four 625 ms steps: X flips to 180, Y flips
        // to 180, X returns, then Y returns.
        PropertyValuesHolder triangleFlipXScaleAnimator = PropertyValuesHolder.ofFloat("rotationX", 0, 180, 180, 0, 0);
        PropertyValuesHolder triangleFlipYScaleAnimator = PropertyValuesHolder.ofFloat("rotationY", 0, 0, 180, 180, 0);
        ObjectAnimator triangleFlipObjectsAnimator = ObjectAnimator.ofPropertyValuesHolder(getView(),
                triangleFlipYScaleAnimator, triangleFlipXScaleAnimator);
        triangleFlipObjectsAnimator.setInterpolator(new LinearInterpolator());
        triangleFlipObjectsAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        triangleFlipObjectsAnimator.setDuration(2500);
        triangleFlipObjectsAnimator.start();

        animators.add(triangleFlipObjectsAnimator);
        return animators;
    }
}
