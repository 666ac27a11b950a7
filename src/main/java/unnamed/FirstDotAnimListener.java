package unnamed;

import android.animation.ValueAnimator;

public class FirstDotAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotGroupDrawable owner;
    public final int index;
    
    public FirstDotAnimListener(DotGroupDrawable owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.offsetX[index] = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
