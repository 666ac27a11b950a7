/*
 * There is one listener per bar. The index picks the slot in the owner's barScales that this
 * animator writes, and then the whole indicator is redrawn.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Writes one bar's scale into barScales and redraws.
 */
public class PulseBarUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FastPulseBarsIndicator owner;
    public final int index;

    public PulseBarUpdater(FastPulseBarsIndicator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.barScales[index] = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
