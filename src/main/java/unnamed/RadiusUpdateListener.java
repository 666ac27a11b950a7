/*
 * Update listener that copies the radius animator's current value, from 0 to 1, into the
 * drawable's scale and requests a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 功能：radius(半径)更新
 * AnimatorUpdateListener  更新的监听
 **/
public class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator that feeds this listener is built with ofFloat, so its animated value can be
     * cast to float.
     */
    public final AnimatedRingDrawable owner;

    public RadiusUpdateListener(AnimatedRingDrawable owner) {
        this.owner = owner;
    }

    //半径缩放效果(值的更改)
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 获取当前控件的半径（设置更改半径）
        owner.scale = (float) animation.getAnimatedValue();
        //重绘
        owner.invalidate();
    }
}
