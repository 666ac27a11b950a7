/*
 * Animator listener that writes each animated Integer into the owner's alphas array at its fixed
 * index, then invalidates the owner so the view redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ArrayValueUpdater implements ValueAnimator.AnimatorUpdateListener
{
    public final CircleLoadingView owner;
    public final int index;

    public ArrayValueUpdater(CircleLoadingView owner, int i)
    {
        this.owner = owner;
        this.index = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        Integer value = (Integer) animation.getAnimatedValue();
        this.owner.alphas[this.index] = value;
        this.owner.invalidate();
    }
}
