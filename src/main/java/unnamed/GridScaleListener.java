/*
 * Per-cell scale listener: it stores each animated Float at its own index in the chart's scales
 * array and invalidates the chart so the next draw uses it.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Writes one cell's scale and redraws.
 */
public class GridScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChartView owner;
    public final int index;

    public GridScaleListener(ChartView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.scales[index] = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
