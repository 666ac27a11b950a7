/*
 * Update listener that copies the current alpha value into the ring drawable and redraws it.
 */
package unnamed;

import android.animation.ValueAnimator;

public class RingAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedRingDrawable owner;

    public RingAlphaUpdateListener(AnimatedRingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The int cast matches the ValueAnimator.ofInt(0, 255) animator this listener is attached
        // to.
        owner.alpha = (int) animation.getAnimatedValue();
        owner.invalidate();
    }
}
