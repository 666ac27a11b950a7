/*
 * Update listener that copies a float animator's value into one dot's translateX slot and then
 * calls invalidate() on the indicator.
 */
package unnamed;

import android.animation.ValueAnimator;

public class TranslateXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int index;
    public final TwoDotIndicator indicator;

    public TranslateXUpdateListener(TwoDotIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds only for animators made with ofFloat, whose values are Float.
        indicator.translateX[index] = (float) animation.getAnimatedValue();
        indicator.invalidate();
    }
}
