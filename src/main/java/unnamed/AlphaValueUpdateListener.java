package unnamed;

import android.animation.ValueAnimator;

/**
 * Writes one circle's alpha and redraws.
 */
public class AlphaValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingIndicatorBase owner;
    public final int index;

    public AlphaValueUpdateListener(LoadingIndicatorBase owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.alphas[index] = (Integer) animation.getAnimatedValue();
        owner.invalidate();
    }
}
