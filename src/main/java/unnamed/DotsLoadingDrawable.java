/*
 * Draws three dots in a row across the vertical middle of the view and animates them as a loading
 * indicator. One repeating animator pulses a shared scale that draw applies to every dot, and a
 * second one spins the whole view. buildAnimators starts both animators itself and then returns
 * them in a list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class DotsLoadingDrawable extends ViewAnimatorBase {

    /**
     * Starts at the low end of the pulse range; the update listener overwrites it on each frame.
     */
    public float scale = .5f;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Radius and spacing come from the width alone. For example, width 100 gives radius 10 and
        // dot centres at x 20, 50 and 80.
        float radius = getViewWidth() / 10;
        float px;
        float py = getViewWidth() / 2;
        float pz = getViewHeight() / 2;

        // Each save/restore pair keeps one dot's translate and scale from carrying over into the
        // next dot.
        canvas.save();
        px = getViewWidth() / 2 - radius * 2 - radius;
        canvas.translate(px, pz);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(py, pz);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();

        canvas.save();
        px = getViewWidth() / 2 + radius * 2 + radius;
        canvas.translate(px, pz);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animatorList = new ArrayList<>();
        // Goes 0.5 to 1 and back over 1000 ms, and repeats with no end because the count is -1.
        Animator scale = ValueAnimator.ofFloat(0.5f, 1, 0.5f);
        scale.setDuration(1000);
        ((ValueAnimator) scale).setRepeatCount(-1);
        ((ValueAnimator) scale).addUpdateListener(new DotScaleUpdateListener(this));
        scale.start();

        Animator rotate = ObjectAnimator.ofFloat(getView(), "rotation", 0, 180, 360);
        rotate.setDuration(1000);
        ((ObjectAnimator) rotate).setRepeatCount(-1);
        rotate.start();

        animatorList.add(scale);
        animatorList.add(rotate);
        return animatorList;
    }
}
