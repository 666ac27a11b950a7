/*
 * Drives the refresh header's visible height from a running ValueAnimator, one frame at a time.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.alvoria.recyclerview.refresh.BaseRefreshHeader;

/**
 * 头布局高度动画监听
 */
public class BaseHeaderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseRefreshHeader header;

    public BaseHeaderUpdateListener(BaseRefreshHeader baseRefreshHeader) {
        this.header = baseRefreshHeader;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Unboxes the animated value, so the animator must be built with integer values, for
        // example through ofInt.
        header.setVisibleHeight(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
