/*
 * Writes each frame's float value into the drawable's scale field and invalidates it, so the
 * drawable redraws at the new scale on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public class DotScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotsLoadingDrawable owner;

    public DotScaleUpdateListener(DotsLoadingDrawable dotsLoadingDrawable) {
        owner = dotsLoadingDrawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.scale = (Float) valueAnimator.getAnimatedValue();
        owner.invalidate();
    }
}
