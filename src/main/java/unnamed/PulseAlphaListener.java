/*
 * Animator listener that writes each animated value into the owner's alphas array at its fixed
 * index, then has the owner refresh.
 */
package unnamed;

import android.animation.ValueAnimator;

public class PulseAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final PulseStrokeView owner;
    public final int index;

    public PulseAlphaListener(PulseStrokeView owner,int index){this.owner = owner;this.index = index;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PulseStrokeView owner = this.owner;
        int i = this.index;
        // The animator must produce Integer values, as from ofInt, or this cast throws; index must
        // lie within alphas.
        owner.alphas[i] = ((Integer) animation.getAnimatedValue()).intValue();
        owner.refresh();
    }
}
