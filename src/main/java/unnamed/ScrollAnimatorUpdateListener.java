/*
 * Scrolls the sticky nav layout vertically to each animated value and keeps the horizontal scroll
 * at 0.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.alvoria.recyclerview.sticky.StickyNavLayout;

public class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickyNavLayout layout;

    public ScrollAnimatorUpdateListener(StickyNavLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object currentValue = valueAnimator.getAnimatedValue();
        // Only Integer frames move the layout; frames of any other type are ignored.
        if (currentValue instanceof Integer) {
            layout.scrollTo(0, (int) currentValue);
            return;
        }
    }
}
