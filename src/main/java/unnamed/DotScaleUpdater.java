package unnamed;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into the centre dot scale and redraws.
 */
public class DotScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ArcLoaderDrawable owner;

    public DotScaleUpdater(ArcLoaderDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.dotScale = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
