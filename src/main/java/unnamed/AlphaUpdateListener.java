/*
 * Copies each int frame of the fade animator into the pulse drawable's alpha, then invalidates the
 * drawable so the next draw uses that opacity.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PulseDrawable drawable;

    public AlphaUpdateListener( PulseDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawable.alpha = (int) valueAnimator.getAnimatedValue();
        drawable.invalidate();
    }
}
