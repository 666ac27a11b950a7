package unnamed;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into the drawable rotation and redraws.
 */
public class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotateLoadingDrawable owner;

    public RotateUpdateListener(RotateLoadingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.rotation = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
