/*
 * Per-dot horizontal listener: it stores each animated float at its index in the drawable's
 * offsetX array and invalidates, so every dot can move on its own animator.
 */
package unnamed;

import android.animation.ValueAnimator;

public class DotOffsetXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotLoadingDrawable view;
    public final int index;

    public DotOffsetXUpdateListener(DotLoadingDrawable view, int index) {

        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float offset = (float) animation.getAnimatedValue();
        view.offsetX[index] = offset;
        view.invalidate();
    }
}
