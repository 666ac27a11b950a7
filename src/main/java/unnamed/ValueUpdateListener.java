/*
 * Copies each animated value into the owner's scales slot for its index, then invalidates the
 * owner so the next draw uses it; the animator must produce Float values.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircleLoadingView owner;

    public final int index;

    public ValueUpdateListener(CircleLoadingView ownerVar, int indexVar) {
        this.owner = ownerVar;
        this.index = indexVar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.scales[index] = (Float) valueAnimator.getAnimatedValue();
        owner.invalidate();
    }
}
