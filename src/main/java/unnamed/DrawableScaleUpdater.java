/*
 * Copies each animated value into the drawable's ringScale and invalidates it, so the next draw
 * sizes the ring by that factor.
 */
package unnamed;

import android.animation.ValueAnimator;

public class DrawableScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ArcLoaderDrawable drawable;

    public DrawableScaleUpdater(ArcLoaderDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.drawable.ringScale = ((Float) animation.getAnimatedValue()).floatValue();
        this.drawable.invalidate();
    }
}
