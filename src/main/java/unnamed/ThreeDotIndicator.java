/*
 * Draws three dots in a row and pulses them. Each dot has its own infinite scale animator whose
 * DotScaleListener writes into scales, and draw reads that array.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class ThreeDotIndicator extends ViewAnimatorBase {

    public float[] scales = new float[]{1.0f, 1.0f, 1.0f};

    /**
     * Returns the live array, not a copy.
     */
    public static float[] getScales(ThreeDotIndicator indicator) {
        return indicator.scales;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The radius comes from the smaller side so the dots fit in either orientation; width 80
        // and height 40 give (40-8)/6 ≈ 5.33, x ≈ 25.33, and centres 14.67 apart.
        float radius = (Math.min(getViewWidth(), getViewHeight()) - 8) / 6.0f;
        float x = getViewWidth() / 2 - (2 * radius + 4);
        float y = getViewHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(x + i * radius * 2 + 4 * i, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();
        // Delays of 120, 240 and 360 ms stagger the dots so they shrink to 0.3 and regrow in
        // sequence over each 750 ms cycle.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            final int j = i;
            scaleAnim.addUpdateListener(new DotScaleListener(this, j));
            scaleAnim.start();
            animators.add(scaleAnim);
        }

        return animators;
    }
}
