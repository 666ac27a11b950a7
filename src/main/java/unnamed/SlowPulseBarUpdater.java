/*
 * Stores each animated value as the scale of one bar in the indicator's barScales array and
 * invalidates, so the next draw uses it. The index must lie within that array.
 */
package unnamed;

import android.animation.ValueAnimator;

public class SlowPulseBarUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SlowPulseBarsIndicator indicator;
    public final int index;

    public SlowPulseBarUpdater(SlowPulseBarsIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.indicator.barScales[this.index] = ((Float) animation.getAnimatedValue()).floatValue();
        this.indicator.invalidate();
    }
}
