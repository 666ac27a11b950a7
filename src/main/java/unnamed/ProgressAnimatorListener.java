package unnamed;

import android.animation.ValueAnimator;

/**
 * Swings the start wedge to each animated angle and redraws.
 */
public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressRing owner;

    public ProgressAnimatorListener(ProgressRing owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ProgressRing.setStartAngle(owner, (Float) animation.getAnimatedValue());
        owner.invalidate();
    }
}
