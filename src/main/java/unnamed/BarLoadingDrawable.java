/*
 * Draws five rounded bars side by side and pulses each bar's height in a looping wave.
 * buildAnimators starts one animator per bar, each feeding a BarUpdateListener that writes that
 * bar's entry in barScales; draw reads those scales on every redraw.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class BarLoadingDrawable extends ViewAnimatorBase {

    /**
     * Vertical scale per bar, index 0 leftmost, 1.0 meaning full height; it must hold five entries
     * because both loops run from 0 to 4.
     */
    public float[] barScales = new float[] { 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };

    /**
     * 绘制加载的画面
     *
     * @param canvas  The canvas to use for drawing.
     * @param paint   The paint to use for drawing.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The width is split into 11 units: five bars plus six gaps, each gap one bar wide.
        float barWidth = getViewWidth() / 11;
        float centerY = getViewHeight() / 2;

        for (int i = 0; i < 5; i++) {
            // Saving and restoring around each bar keeps one bar's translate and scale from adding
            // onto the next.
            canvas.save();

            float x = ((i * 2) + 2) * barWidth;
            float y = centerY;
            // The bar spans x - barWidth to x, that is units 2i+1 to 2i+2; i = 0 covers units 1 to
            // 2 and i = 4 units 9 to 10, leaving one unit of margin at each side.
            canvas.translate(x - barWidth / 2, y);
            // Scaling only the y axis around the translated centre makes the bar shrink toward the
            // vertical middle.
            canvas.scale(1, barScales[i]);
            // Full bar height is 0.8 of the view height; a 100-pixel view gives a bar from -40 to
            // 40 before scaling.
            RectF rect = new RectF(-barWidth / 2, -getViewHeight() / 2.5f, barWidth / 2, getViewHeight() / 2.5f);
            canvas.drawRoundRect(rect, 5, 5, paint);

            canvas.restore();
        }
    }

    /**
     * 初始化动画参数
     *
     * @return 动画列表
     */
    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();

        long[] delays = { 100, 200, 300, 400, 500 };
        for (int i = 0; i < 5; i++) {
            final int j = i;
            // Each bar goes from 1 to 0.4 and back over 1000 ms and repeats forever (-1 is
            // ValueAnimator.INFINITE); the 100 ms steps in start delay offset neighbouring bars so
            // the shrink travels left to right.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new BarUpdateListener(this, j));
            // Animators are started here, so calling buildAnimators also starts the animation.
            scaleAnim.start();

            animators.add(scaleAnim);
        }

        return animators;
    }
}
