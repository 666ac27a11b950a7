/*
 * Draws the inherited indicator as 3-pixel outlines and drives it with three repeating one-second
 * pulses staggered by 200 ms. Each pulse pairs a scale animator running 0 to 1 with an alpha
 * animator running 0 to 255, each reporting to a listener keyed by the pulse index. buildAnimators
 * starts all six animators before returning them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PulseStrokeView extends LoadingIndicatorBase {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Stroke style is set before the base draw so its shapes come out as outlines rather than
        // filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        super.draw(canvas, paint);
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();
        long[] delayTimes = {0, 200, 400};
        int index = 0;
        while (index < 3) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
            scaleAnim.setInterpolator(new LinearInterpolator());
            scaleAnim.setDuration(1000L);
            // A repeat count of -1 is ValueAnimator.INFINITE, so each pulse loops until stopped.
            scaleAnim.setRepeatCount(-1);
            PulseSizeListener scaleListener = new PulseSizeListener(this, index);
            scaleAnim.addUpdateListener(scaleListener);
            scaleAnim.setStartDelay(delayTimes[index]);
            scaleAnim.start();

            ValueAnimator alphaAnim = ValueAnimator.ofInt(0, 255);
            alphaAnim.setInterpolator(new LinearInterpolator());
            alphaAnim.setDuration(1000L);
            alphaAnim.setRepeatCount(-1);
            PulseAlphaListener alphaListener = new PulseAlphaListener(this, index);
            alphaAnim.addUpdateListener(alphaListener);
            alphaAnim.setStartDelay(delayTimes[index]);
            alphaAnim.start();

            animators.add(scaleAnim);
            animators.add(alphaAnim);
            index = index + 1;
        }
        return animators;
    }
}
