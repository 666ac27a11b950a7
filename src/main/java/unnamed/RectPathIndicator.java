/*
 * Two-dot loading animation that keeps TwoDotIndicator's drawing and replaces its animators. Each
 * dot gets an X and a Y animator of five keyframes, started at once and repeated forever. All four
 * animators are returned in the list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class RectPathIndicator extends TwoDotIndicator {

    public RectPathIndicator() {}

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<>();

        // Both insets come from the width, so a width of 120 gives 20 for each.
        float translationX = getViewWidth() / 6;
        float translationY = getViewWidth() / 6;

        for (int i = 0; i < 2; i++) {
            ValueAnimator animX;
            if(i==1){
                // With width and height 120, dot 0 visits (20,20), (100,20), (20,100), (100,100)
                // and back to (20,20), and dot 1 the mirror path starting at (100,100).
                animX = ValueAnimator.ofFloat(getViewWidth() - translationX, translationX, getViewWidth() - translationX, translationX,getViewWidth() - translationX);
            }else{
                animX = ValueAnimator.ofFloat(translationX, getViewWidth() - translationX, translationX, getViewWidth() - translationX,translationX);
            }

            ValueAnimator animY;
            if(i==1){
                animY = ValueAnimator.ofFloat(getViewHeight() - translationY,getViewHeight() - translationY,translationY,translationY, getViewHeight() - translationY);
            }else{
                animY = ValueAnimator.ofFloat(translationY, translationY,  getViewHeight() - translationY, getViewHeight() - translationY,translationY);
            }

            // 2000 ms spread over four linear segments, so each leg takes 500 ms.
            animX.setDuration(2000);
            animX.setInterpolator(new LinearInterpolator());
            animX.setRepeatCount(ValueAnimator.INFINITE);
            animX.addUpdateListener(new TranslateXUpdateListener(this,i));
            animX.start();

            animY.setDuration(2000);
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
