package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves the dot to each animated x and redraws.
 */
public class ArcXListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressRing owner;

    public ArcXListener(ProgressRing owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ProgressRing.setX(owner, (Float) animation.getAnimatedValue());
        owner.invalidate();
    }
}
