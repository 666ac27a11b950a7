/*
 * Copies each float frame of the pulse scale animator into the drawable's scale, then invalidates
 * it so the circle redraws at that size.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PulseDrawable drawable;

    public ScaleUpdateListener(PulseDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawable.scale = (float) valueAnimator.getAnimatedValue();
        drawable.invalidate();
    }
}
