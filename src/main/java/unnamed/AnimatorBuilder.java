/*
 * Plays a short entrance animation on one target view, set up through chained setters. The type
 * defaults to ALPHA and the duration to 300 ms. start() chooses what to play: a preset animator if
 * one is set, otherwise the built-in animation for animationType on target. An AnimatorSet is
 * built fresh on every call, so changing a setting affects only later calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimatorBuilder {

    public WindowAnimType animationType = WindowAnimType.ALPHA;
    public View target;
    /**
     * Has no setter here. When it is non-null, start() plays it in place of the type-based
     * animation and ignores target, duration and interpolator.
     */
    public Animator animator;
    public int duration = 300;
    public Interpolator interpolator;

    public AnimatorBuilder() {

    }

    public AnimatorBuilder setAnimationType(WindowAnimType animationType) {
        this.animationType = animationType;
        return this;
    }

    /**
     * Uses the type passed in, not the animationType field. An unmatched type reaches default and
     * starts an empty set for the configured duration.
     */
    public final void playAnimation(WindowAnimType type) {

        AnimatorSet animatorSet = new AnimatorSet();
        switch (type) {
            case SLIDE_FROM_BOTTOM:
                // Before the first layout pass getMeasuredHeight() returns 0, so the view would
                // not move.
                animatorSet.play(ObjectAnimator.ofFloat(target, "translationY",
                        target.getMeasuredHeight(), 0));
                break;
            case SLIDE_FROM_LEFT:
                // Starts one root-view width to the left. For example, a 1080 px root animates
                // translationX from -1080 to 0.
                animatorSet.play(ObjectAnimator.ofFloat(target, "translationX",
                        -target.getRootView().getWidth(), 0));
                break;
            case SLIDE_FROM_RIGHT:
                animatorSet.play(ObjectAnimator.ofFloat(target, "translationX",
                        target.getRootView().getWidth(), 0));
                break;
            case ALPHA:
                animatorSet.play(ObjectAnimator.ofFloat(target, "alpha", 0.7f, 1));
                break;
            case SCALE:
                // Both axes grow together from 60% to full size around the view's pivot.
                animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 0.6f, 1),
                        ObjectAnimator.ofFloat(target, "scaleY", 0.6f, 1));
                break;
            default:
                break;
        }

        // Without a custom interpolator, the set keeps its default.
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public AnimatorBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimatorBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    /**
     * If neither an animator nor a target has been set, start() fails at once instead of animating
     * a null view.
     */
    public void start() {
        if (animator != null) {
            animator.start();
        } else if (target != null) {
            playAnimation(animationType);
        } else {
            throw new IllegalArgumentException("You must set a target view!");
        }
    }
}
