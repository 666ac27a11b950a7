/*
 * Frame-stepping listener for a LoadingIndicator: each animator tick gives an integer frame index
 * that is stored on the indicator, and a redraw is requested only when that index differs from the
 * stored one.
 */
package unnamed;

import android.animation.ValueAnimator;

public class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingIndicator owner;

    public HeightAnimatorListener(LoadingIndicator view) {
        this.owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animated value to be an Integer, as an int-valued ValueAnimator
        // supplies; any other value type throws here.
        final int newFrameIndex = (int) animation.getAnimatedValue();
        final int oldFrameIndex = LoadingIndicator.getFrameIndex(owner);

        if (newFrameIndex != oldFrameIndex) {
            owner.invalidate();
        }
        LoadingIndicator.setFrameIndex(owner, newFrameIndex);
    }
}
