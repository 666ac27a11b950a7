/*
 * Loading indicator that draws three stroked circles moving along keyframed paths. buildAnimators
 * makes two linear, infinitely repeating two-second animators for each dot, one for the horizontal
 * path and one for the vertical path. It attaches update listeners built with the dot's index and
 * starts each animator. draw then translates to each dot's stored offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class DotLoadingDrawable extends ViewAnimatorBase {
    /**
     * Per-dot positions for indexes 0 to 2. draw reads them, and animation updates write them, as
     * FirstDotAnimListener does for offsetX.
     */
    public float[] offsetX = new float[3];
    public float[] offsetY = new float[3];
    
    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(offsetX[i], offsetY[i]);
            // The radius is a tenth of the view width, so a 100-wide view gives radius 10.
            canvas.drawCircle(0, 0, getViewWidth() / 10, paint);
            canvas.restore();
        }
    }
    
    @Override
    public List<Animator> buildAnimators() {
        
        List<Animator> animators = new ArrayList<>();
        // Both insets are a fifth of the width: a 100-wide view gives 20, so the X keyframes span
        // 20 to 80.
        float dx = getViewWidth() / 5;
        float dy = getViewWidth() / 5;
        
        for (int i = 0; i < 3; i++) {
            
            ValueAnimator anim = ValueAnimator
                    .ofFloat(getViewWidth() / 2, getViewWidth() - dx, dx, getViewWidth() / 2);
            // The dots share one keyframe cycle shifted by one step each. Dot 0 goes center,
            // right, left, center. Dot 1 goes right, left, center, right. Dot 2 goes left, center,
            // right, left.
            if (i == 1) {
                anim = ValueAnimator
                        .ofFloat(getViewWidth() - dx, dx, getViewWidth() / 2, getViewWidth() - dx);
            } else if (i == 2) {
                anim = ValueAnimator
                        .ofFloat(dx, getViewWidth() / 2, getViewWidth() - dx, dx);
            }
            
            // This animator drives a vertical coordinate, not alpha. Its values swing between dy
            // and the view height minus dy.
            ValueAnimator alphaAnim = ValueAnimator
                    .ofFloat(dy, getViewHeight() - dy, getViewHeight() - dy, dy);
            if (i == 1) {
                alphaAnim = ValueAnimator
                        .ofFloat(getViewHeight() - dy, getViewHeight() - dy, dy, getViewHeight() - dy);
            } else if (i == 2) {
                alphaAnim = ValueAnimator
                        .ofFloat(getViewHeight() - dy, dy, getViewHeight() - dy, getViewHeight() - dy);
            }
            
            anim.setDuration(2000);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.addUpdateListener(new DotOffsetXUpdateListener(this, i));
            // The animators are started here as well as returned, so callers receive animators
            // that are already running.
            anim.start();
            
            alphaAnim.setDuration(2000);
            alphaAnim.setInterpolator(new LinearInterpolator());
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.addUpdateListener(new DotOffsetYUpdateListener(this, i));
            alphaAnim.start();
            
            animators.add(anim);
            animators.add(alphaAnim);
            
        }
        return animators;
    }
}
