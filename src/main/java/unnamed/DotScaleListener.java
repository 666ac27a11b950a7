/*
 * Writes each animated scale into the live array from getScales at this listener's dot index, then
 * invalidates the indicator so the next draw uses the new scale.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * ThreeDotIndicator 动画，更新动画过程
 */
public class DotScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final ThreeDotIndicator owner;
    public final int index;

    public DotScaleListener(ThreeDotIndicator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ThreeDotIndicator.getScales(owner)[index] = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
