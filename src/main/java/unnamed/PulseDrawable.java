/*
 * Draws one circle that grows from nothing to full size while it fades from opaque to clear, and
 * repeats this every second. Two linear animators started in buildAnimators write scale and alpha
 * through their listeners, and draw reads both fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PulseDrawable extends ViewAnimatorBase {

    public float scale = 1;
    public int alpha = 255;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setAlpha(alpha);
        // Scaling about the centre keeps the circle centred. For example, width 100 gives a base
        // radius of 46. Halfway through a cycle the circle is drawn at radius 23 with alpha near
        // 128.
        canvas.scale(scale, scale, getViewWidth() / 2, getViewHeight() / 2);
        paint.setAlpha(alpha);
        canvas.drawCircle(getViewWidth() / 2, getViewHeight() / 2, getViewWidth() / 2 - 4, paint);
    }
    
    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animatorList = new ArrayList<>();
        Animator scale = ValueAnimator.ofFloat(0, 1);
        scale.setInterpolator(new LinearInterpolator());
        scale.setDuration(1000);
        ((ValueAnimator) scale).setRepeatCount(-1);
        ((ValueAnimator) scale).addUpdateListener(new ScaleUpdateListener(this));
        scale.start();

        Animator alpha = ValueAnimator.ofInt(255, 0);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setDuration(1000);
        ((ValueAnimator) alpha).setRepeatCount(-1);
        ((ValueAnimator) alpha).addUpdateListener(new AlphaUpdateListener(this));
        alpha.start();

        animatorList.add(scale);
        animatorList.add(alpha);
        return animatorList;
    }
}
