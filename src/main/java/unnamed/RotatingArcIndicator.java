/*
 * Spinner whose drawing never changes: draw paints one fixed 120-degree arc, and the animation
 * rotates the whole view instead.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class RotatingArcIndicator extends ViewAnimatorBase {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Sweep from -60 to +60 degrees, centred on the 3 o'clock direction, without lines to the
        // centre.
        canvas.drawArc(new RectF(0, 0, getViewWidth(), getViewHeight()), -60, 120, false, paint);
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();
        // Turns the rotation property of getView's object from 0 to 360 degrees every 600 ms,
        // forever.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(getView(), "rotation", 0f, 180f, 360f);
        rotation.setDuration(600);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.start();
        animators.add(rotation);

        return animators;
    }
}
