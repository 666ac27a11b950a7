/*
 * Update listener that copies a float animator's value into one dot's translateY slot and then
 * calls invalidate() on the indicator.
 */
package unnamed;

import android.animation.ValueAnimator;

public class TranslateYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int index;
    public final TwoDotIndicator indicator;

    public TranslateYUpdateListener(TwoDotIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast works only because the animators are created with ofFloat and so yield Float
        // values.
        indicator.translateY[index] = (float) animation.getAnimatedValue();
        indicator.invalidate();
    }
}
