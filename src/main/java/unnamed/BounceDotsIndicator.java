/*
 * Draws three dots in a row and bounces each one vertically with its own looping animator.
 * buildAnimators starts three staggered animators. Their BounceUpdateListener writes each value
 * into offsets and invalidates, and draw then places each dot at its offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class BounceDotsIndicator extends ViewAnimatorBase {

    /**
     * Y position of each dot's centre, indexed 0 to 2, and 0 until the animators first write to
     * it.
     */
    public float[] offsets;

    public BounceDotsIndicator() {
        offsets = new float[3];
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        float totalSpacing = 4;
        float dotSize = (getViewWidth() - 2 * totalSpacing) / 6;
        float circleDiameter = dotSize * 2;

        float centerX = getViewWidth() / 2;

        // The middle dot sits at centerX. With width 100, dotSize is (100 − 8) / 6 ≈ 15.33 and the
        // diameter ≈ 30.67, so the centres fall at about 15.33, 50 and 84.67.
        float startX = centerX - (circleDiameter + totalSpacing);
        for (int i = 0; i < 3; i++) {
            canvas.save();
            // The offset acts as the absolute y of the centre, since the circle is drawn at the
            // translated origin.
            canvas.translate(startX + i * circleDiameter + i * totalSpacing, offsets[i]);
            canvas.drawCircle(0, 0, dotSize, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();

        float totalSpacing = 4;
        float dotSize = (getViewWidth() - 2 * totalSpacing) / 6;
        float circleDiameter = dotSize * 2;

        int[] delayList = {70, 140, 210};
        for (int i = 0; i < 3 ; i++) {
            // Each dot goes from mid-height up by one diameter and back: with height 100 and width
            // 100, that is 50 → ≈19.33 → 50.
            ValueAnimator translateYAnimator = ValueAnimator.ofFloat(
                    getViewHeight() / 2, getViewHeight() / 2 - circleDiameter, getViewHeight() / 2);
            translateYAnimator.setDuration(600);
            translateYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // The 70, 140 and 210 ms delays stagger the dots, but only before the first cycle;
            // repeats run back to back.
            translateYAnimator.setStartDelay(delayList[i]);
            translateYAnimator.addUpdateListener(new BounceUpdateListener(this, i));
            translateYAnimator.start();

            animators.add(translateYAnimator);
        }
        return animators;
    }
}
