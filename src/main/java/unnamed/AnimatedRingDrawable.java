/*
 * Draws a pulsing ring: draw turns the shared paint into a 3-pixel stroke before the PulseDrawable
 * drawing runs, and buildAnimators makes two looping one-second linear animators for the drawable.
 * One drives scale from 0 to 1 through RadiusUpdateListener, and the other drives alpha from 0 to
 * 255 through RingAlphaUpdateListener. Each update calls invalidate, so the ring grows and changes
 * opacity together.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：动画线环
 **/

public class AnimatedRingDrawable extends PulseDrawable {

    /**
     * The paint is changed in place, so the stroke style and width are still set on it after this
     * call returns.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // 首先会设置画笔的风格
        paint.setStyle(Paint.Style.STROKE);
        // 设置画笔的笔宽
        paint.setStrokeWidth(3);
        // 调用父类绘制
        super.draw(canvas, paint);
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();
        //缩放动画（值从0到1）
        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(0, 1);
        radiusAnimator.setInterpolator(new LinearInterpolator());
        radiusAnimator.setDuration(1000);//动画持续时间(1.0秒)
        radiusAnimator.setRepeatCount(ValueAnimator.INFINITE);//动画无限次数(重复时间)
        radiusAnimator.addUpdateListener(new RadiusUpdateListener(this));//监听缩放
        // Both animators are started here before they are returned, so the caller gets animators
        // that are already running.
        radiusAnimator.start();
        //透明度动画
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.addUpdateListener(new RingAlphaUpdateListener(this));
        alphaAnimator.start();

        animators.add(radiusAnimator);
        animators.add(alphaAnimator);
        return animators;
    }
}
