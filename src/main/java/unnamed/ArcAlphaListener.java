/*
 * Animator listener that writes each animated Integer into the owning ring through
 * ProgressRing.setAlpha, then invalidates so the next draw uses the new value.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Fades the dot to each animated alpha and redraws.
 */
public class ArcAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressRing owner;

    public ArcAlphaListener(ProgressRing owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ProgressRing.setAlpha(owner, (Integer) animation.getAnimatedValue());
        owner.invalidate();
    }
}
