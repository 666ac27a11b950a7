/*
 * Per-cell alpha listener: it stores each animated Integer at its own index in the chart's alphas
 * array and invalidates, so a separate animator can drive each cell.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Writes one cell's alpha and redraws.
 */
public class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChartView owner;
    public final int index;

    public ColorAnimatorListener(ChartView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.alphas[index] = (Integer) animation.getAnimatedValue();
        owner.invalidate();
    }
}
