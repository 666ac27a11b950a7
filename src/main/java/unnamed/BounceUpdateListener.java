/*
 * Copies one animator's current float into its dot's slot in the owner's offsets array and
 * redraws, so each animator drives the dot at its index.
 */
package unnamed;

import android.animation.ValueAnimator;

public class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BounceDotsIndicator owner;
    public final int index;

    public BounceUpdateListener(BounceDotsIndicator bounceDotsIndicator, int i) {
        owner = bounceDotsIndicator;
        this.index = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.offsets[index] = (Float) valueAnimator.getAnimatedValue();
        owner.invalidate();
    }
}
