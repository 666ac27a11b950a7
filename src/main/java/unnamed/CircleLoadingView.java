/*
 * Draws a spinner of eight dots evenly spaced on a circle. Each dot has its own scale and alpha,
 * stored in scales and alphas at the dot's index, and draw reads them. buildAnimators creates an
 * endless scale pulse and an alpha pulse for each dot. Each pulse gets an update listener that is
 * given this view and the dot index. The start delays grow by 120 ms per dot, so the pulse moves
 * round the ring.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class CircleLoadingView extends ViewAnimatorBase {
    final class Point {
        public float x;
        public float y;

        public Point(float mX, float mY) {
            this.x = mX;
            this.y = mY;
        }
    }

    /**
     * Indexed 0 to 7, one entry per dot, in the same order as the angles in draw.
     */
    public float[] scales = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    public int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // For a width of 100, radius is 10. Dot centres lie 100/2 - 10 = 40 from the middle, so
        // each dot stays inside the view.
        float radius = getViewWidth() / 10;
        // 8个点
        for (int i = 0; i < 8; i++) {
            // save/restore keeps each dot's translate and scale from adding onto the next dot.
            canvas.save();
            // Dot i sits at i·45°. With a 100×100 view, i = 0 lands at (90, 50) and i = 2 at (50,
            // 90), because screen y points down.
            Point point = getCirclePoint(getViewWidth(), getViewHeight(), (getViewWidth()) / 2 - radius, ((Math.PI / 4)) * i);
            canvas.translate(point.x, point.y);
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    /**
     * 获取圆上指定角度的点
     */
    public Point getCirclePoint(int w, int h, float radius, double angle) {
        // w / 2 and h / 2 are integer divisions, so an odd width of 101 centres at 50.
        float pointX = (float) (w / 2 + radius * Math.cos(angle));
        float pointY = (float) (h / 2 + radius * Math.sin(angle));
        return new Point(pointX, pointY);
    }


    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<Animator>();
        //各个球体的动画的起始时间
        int[] delays = new int[]{0, 120, 240, 360, 480, 600, 720, 780, 840};
        // 8个点的动画
        for (int i = 0; i < 8; i++) {
            //设置点的缩放
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            // -1 repeats the pulse until it is cancelled.
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueUpdateListener(this, i));
            // Starts immediately, in addition to being returned in the list.
            scaleAnim.start();

            //设置点的透明度
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 77, 255);
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(-1);
            alphaAnim.setStartDelay(delays[i]);
            alphaAnim.addUpdateListener(new ArrayValueUpdater(this, i));
            alphaAnim.start();

            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }

}
