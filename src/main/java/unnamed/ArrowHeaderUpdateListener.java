/*
 * Pushes each frame's integer value from a ValueAnimator into the refresh header's visible height,
 * so the header's height follows the animation.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.alvoria.recyclerview.refresh.ArrowRefreshHeader;

public class ArrowHeaderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArrowRefreshHeader header;

    public ArrowHeaderUpdateListener(ArrowRefreshHeader arrowRefreshHeader) {
        header = arrowRefreshHeader;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Integer values, as from ValueAnimator.ofInt; any other type
        // fails this cast.
        header.setVisibleHeight((Integer) valueAnimator.getAnimatedValue());
    }
}
