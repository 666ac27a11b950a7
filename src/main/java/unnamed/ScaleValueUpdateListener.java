package unnamed;

import android.animation.ValueAnimator;

/**
 * Writes one circle's scale and redraws.
 */
public class ScaleValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingIndicatorBase owner;
    public final int index;

    public ScaleValueUpdateListener(LoadingIndicatorBase owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.scales[index] = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
