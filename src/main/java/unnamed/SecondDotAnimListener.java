/*
 * Animation update listener that stores the animator's current float value as one dot's Y offset
 * in a DotLoadingDrawable, then invalidates the drawable.
 */
package unnamed;

import android.animation.ValueAnimator;

public class SecondDotAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotLoadingDrawable owner;
    public final int index;
    
    public SecondDotAnimListener(DotLoadingDrawable owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.offsetY[index] = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
