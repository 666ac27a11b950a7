/*
 * Copies each animated angle into the drawable's rotation field and invalidates it, so the next
 * draw turns the ring by that many degrees.
 */
package unnamed;

import android.animation.ValueAnimator;

public class DrawableRotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ArcLoaderDrawable drawable;

    public DrawableRotationUpdater(ArcLoaderDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.drawable.rotation = ((Float) animation.getAnimatedValue()).floatValue();
        this.drawable.invalidate();
    }
}
