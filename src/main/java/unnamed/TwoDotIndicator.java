/*
 * Draws two dots whose offsets live in translateX and translateY, which the update listeners fill
 * as the animators run. buildAnimators gives each dot a looping one-second X and Y path of four
 * keyframes and starts it right away. draw paints each dot as a circle of radius width / 10 at its
 * current offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class TwoDotIndicator extends ViewAnimatorBase {

    /**
     * One slot per dot, indexed 0 and 1; both stay 0 until the first animation update.
     */
    public float[] translateX = new float[2];
    public float[] translateY = new float[2];

    public TwoDotIndicator() {
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < 2; i++) {
            // Save and restore keep one dot's translation from carrying over into the next.
            canvas.save();
            canvas.translate(translateX[i], translateY[i]);
            canvas.drawCircle(0, 0, getViewWidth() / 10, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();

        float translationX = getViewWidth() / 6;
        // Also taken from the width, so the two insets match.
        float translationY = getViewWidth() / 6;

        for (int i = 0; i < 2; i++) {
            ValueAnimator animX;
            if(i==1){
                // With width and height 120, dot 0 runs (20,20), (100,20), (60,60), (20,20) and
                // dot 1 runs (100,100), (20,100), (60,60), (100,100), so the dots meet in the
                // middle.
                animX = ValueAnimator.ofFloat(getViewWidth() - translationX, translationX, getViewWidth() / 2, getViewWidth() - translationX);
            }else{
                animX = ValueAnimator.ofFloat(translationX, getViewWidth() - translationX, getViewWidth() / 2, translationX);
            }

            ValueAnimator animY;
            if(i==1){
                animY = ValueAnimator.ofFloat(getViewHeight() - translationY, getViewHeight() - translationY, getViewHeight() / 2, getViewHeight() - translationY);
            }else{
                animY = ValueAnimator.ofFloat(translationY, translationY,  getViewHeight() / 2, translationY);
            }

            // 1000 ms over three linear segments, about 333 ms each.
            animX.setDuration(1000);
            animX.setInterpolator(new LinearInterpolator());
            animX.setRepeatCount(ValueAnimator.INFINITE);
            animX.addUpdateListener(new TranslateXUpdateListener(this,i));
            animX.start();

            animY.setDuration(1000);
            animY.setInterpolator(new LinearInterpolator());
            animY.setRepeatCount(ValueAnimator.INFINITE);
            animY.addUpdateListener(new TranslateYUpdateListener(this,i));
            animY.start();

            animators.add(animX);
            animators.add(animY);
        }
        return animators;
    }
}
