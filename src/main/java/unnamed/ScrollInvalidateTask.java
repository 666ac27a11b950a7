/*
 * Invalidates only the region under the sticky view of a nested scroll view, then reschedules
 * itself on that view every 16 ms.
 */
package unnamed;

import com.alvoria.recyclerview.sticky.StickyNestedScrollView;

public class ScrollInvalidateTask implements Runnable {

    public final StickyNestedScrollView view;

    public ScrollInvalidateTask(StickyNestedScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (StickyNestedScrollView.getStickyView(view) != null) {
            int left = StickyNestedScrollView.getStickyLeft(view, StickyNestedScrollView.getStickyView(view));
            int top = StickyNestedScrollView.getStickyTop(view, StickyNestedScrollView.getStickyView(view));
            int right = StickyNestedScrollView.getStickyRight(view, StickyNestedScrollView.getStickyView(view));
            // The bottom edge is in scrolled coordinates. For example, scrollY 200, sticky height
            // 50 and offset 10 give a bottom of 260.
            int bottom = view.getScrollY()
                    + (StickyNestedScrollView.getStickyView(view).getHeight() + StickyNestedScrollView.getStickyBottomOffset(view));
            view.invalidate(left, top, right, bottom);
        }

        // Reposts itself even when there is no sticky view, so the loop keeps running until its
        // callbacks are removed from the view.
        view.postDelayed(this, 16);
    }
}
