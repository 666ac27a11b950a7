package unnamed;

import android.animation.ValueAnimator;

public class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedRingDrawable owner;

    public AlphaUpdateListener2(AnimatedRingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The alpha animator yields 0 to 255, the full paint alpha range.
        owner.alpha = (int) animation.getAnimatedValue();
        owner.invalidate();
    }
}
