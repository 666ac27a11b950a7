/*
 * Copies each animation value into the PulseDrawable's scale field and invalidates it so the next
 * draw uses it.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 脉冲更新监听器
 */
public class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PulseDrawable drawable;

    public PulseUpdateListener(final PulseDrawable pulseDrawable2) {
        drawable = pulseDrawable2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with float values.
        drawable.scale = (Float) animation.getAnimatedValue();
        drawable.invalidate();
    }
}
