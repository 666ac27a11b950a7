/*
 * Copies each frame of the end-angle animator into the ring's endAngle through its static setter,
 * then invalidates the ring so the second arc redraws at the new rotation.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 圆环动画更新
 */
public class ArcEndAngleListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressRing owner;

    public ArcEndAngleListener(ProgressRing owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ProgressRing.setEndAngle(owner, (float) animation.getAnimatedValue());
        owner.invalidate();
    }
}
