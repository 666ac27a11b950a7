/*
 * Copies each animated float into the owner's value array at the slot chosen by index, then
 * invalidates the owner so the next draw uses the new value.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 数组动画更新监听器
 */
public class ArrayAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView owner;
    public final int index;

    public ArrayAnimatorListener(AnimatedView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        AnimatedView.getValues(owner)[index] = (Float) animation.getAnimatedValue();
        owner.invalidateSelf();
    }
}
