/*
 * Draws a 3×3 grid of circles that pulse independently. buildAnimators creates and starts two
 * infinite animators per cell, one for scale and one for alpha, each given this view and the cell
 * index; draw reads each cell's current values from the public arrays at row-major index i*3+j.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends ViewAnimatorBase {

    public int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255, 255};
    public float[] scales = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Centres are spaced 2*radius+4 apart, so three cells span 6*radius+8 = width-8; e.g.
        // width 100 gives radius 14 and x 18, with centres at 18, 50 and 82 and a 4 px margin on
        // each side. y is also taken from the width, so the grid is vertically centred only in a
        // square view.
        float radius = (getViewWidth() - 16) / 6.0f;
        float x = getViewWidth() / 2 - (2 * radius + 4);
        float y = getViewWidth() / 2 - (2 * radius + 4);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                canvas.save();
                canvas.translate(x + j * radius * 2 + 4 * j, y + i * radius * 2 + 4 * i);
                canvas.scale(scales[i * 3 + j], scales[i * 3 + j]);
                paint.setAlpha(alphas[i * 3 + j]);
                canvas.drawCircle(0, 0, radius, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();
        // Both animators of a cell share its delay and duration, which keeps that cell's scale and
        // alpha in step; the differing values across cells keep the grid out of phase.
        int[] delays = new int[]{-60, 250, -170, 480, 310, 30, 460, 780, 450};
        int[] duration = new int[]{720, 1020, 1280, 1420, 1450, 1180, 870, 1450, 1060};
        for (int i = 0; i < 9; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 0.5f, 1.0f);
            scaleAnim.setDuration(duration[i]);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            final int i2 = i;
            scaleAnim.addUpdateListener(new GridScaleListener(this, i2));
            scaleAnim.start();
            animators.add(scaleAnim);

            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 210, 122, 255);
            alphaAnim.setDuration(duration[i]);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(delays[i]);
            alphaAnim.addUpdateListener(new ColorAnimatorListener(this, i2));
            alphaAnim.start();
            animators.add(alphaAnim);
        }

        return animators;
    }
}
