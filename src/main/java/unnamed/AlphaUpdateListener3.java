package unnamed;

import android.animation.ValueAnimator;

public class AlphaUpdateListener3 implements ValueAnimator.AnimatorUpdateListener {

    public final int index;
    public final DotLoadingDrawable view;

    public AlphaUpdateListener3(DotLoadingDrawable view, int index) {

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
