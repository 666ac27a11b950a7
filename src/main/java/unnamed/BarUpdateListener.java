/*
 * Copies each animation frame's value into one bar's entry in a BarLoadingDrawable's scales, then
 * calls its invalidate so the next draw uses it.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 进度条渐变更新监听器
 */
public class BarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BarLoadingDrawable owner;
    public final int barIndex;

    public BarUpdateListener(final BarLoadingDrawable barDrawable, int i) {
        owner = barDrawable;
        barIndex = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast relies on the animator being built with ofFloat, as BarLoadingDrawable does.
        owner.barScales[barIndex] = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
