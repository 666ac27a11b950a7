package unnamed;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into the drawable scale and redraws.
 */
public class RotateScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotateLoadingDrawable owner;

    public RotateScaleUpdateListener(RotateLoadingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.scale = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
