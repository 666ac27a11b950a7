/*
 * Animator listener that writes each animated value into the owner's sizes array at its fixed
 * index, then has the owner refresh.
 */
package unnamed;

import android.animation.ValueAnimator;

public class PulseSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final PulseStrokeView owner;
    public final int index;

    public PulseSizeListener(PulseStrokeView owner,int index){this.owner = owner;this.index = index;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PulseStrokeView owner = this.owner;
        int i = this.index;
        // The animator must produce Float values, as from ofFloat, or this cast throws; index must
        // lie within sizes.
        owner.sizes[i] = ((Float) animation.getAnimatedValue()).floatValue();
        owner.refresh();
    }
}
