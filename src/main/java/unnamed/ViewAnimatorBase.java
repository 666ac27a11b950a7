/*
 * Base for animations drawn on a View: subclasses supply animators through buildAnimators and
 * paint in draw, and applyState starts, ends or cancels the whole list. prepareAnimators must run
 * before applyState has any effect, and setView must run before the size getters or invalidate,
 * which otherwise throw on the null view.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class ViewAnimatorBase {
    public List<Animator> animators;
    public View view = null;

    public void setView(View view) {
        this.view = view;
    }

    public int getViewHeight() {
        return this.view.getHeight();
    }

    public View getView() {
        return this.view;
    }

    public int getViewWidth() {
        return this.view.getWidth();
    }

    public void prepareAnimators() {
        animators = buildAnimators();
    }

    /**
     * Uses postInvalidate, so this can be called off the UI thread.
     */
    public void invalidate() {
        view.postInvalidate();
    }

    public abstract List<Animator> buildAnimators();

    public abstract void draw(Canvas canvas, Paint paint);

    public void applyState(AnimationState animationState) {
        // Until prepareAnimators has run, every state change is ignored.
        if (animators == null) {
            return;
        }

        final int animatorSize = animators.size();
        for (int i = 0; i < animatorSize; i++) {
            final Animator animator = animators.get(i);
            final boolean running = animator.isRunning();
            // START touches only stopped animators, and END and CANCEL only running ones, so
            // repeating the same state leaves each animator as it is.
            switch (animationState) {
                case START:
                    if (!running)
                        animator.start();
                    break;
                case END:
                    if (running)
                        animator.end();
                    break;
                case CANCEL:
                    if (running)
                        animator.cancel();
                    break;
            }
        }
    }

    public enum AnimationState {START, END, CANCEL}
}
