/*
 * Writes each animated float straight into the owner's public values array at the given index,
 * then invalidates the owner so the next draw uses it.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 字段动画更新监听器
 */
public class FieldAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedIndicator owner;
    public final int index;

    public FieldAnimatorListener(AnimatedIndicator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.values[index] = (Float) animation.getAnimatedValue();
        owner.invalidateSelf();
    }
}
