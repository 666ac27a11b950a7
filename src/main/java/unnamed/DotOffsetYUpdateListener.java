/*
 * Per-dot vertical listener: it stores each animated float at its index in the drawable's offsetY
 * array and invalidates, so every dot can move on its own animator.
 */
package unnamed;

import android.animation.ValueAnimator;

public class DotOffsetYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int index;
    public final DotLoadingDrawable view;

    public DotOffsetYUpdateListener(DotLoadingDrawable view, int index) {

        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float offset = (float) animation.getAnimatedValue();
        view.offsetY[index] = offset;
        view.invalidate();
    }
}
