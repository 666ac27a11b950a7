/*
 * Lets the top view scroll off before the nested scrolling child moves. As a nested-scroll parent
 * it consumes vertical pre-scroll to move its own scrollY between 0 and the top view's height, and
 * hands the rest to the child. onFinishInflate takes the first child as the top view and
 * onSizeChanged records its height, which bounds every scroll through scrollTo.
 */
package com.alvoria.recyclerview.sticky;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import unnamed.ScrollAnimatorUpdateListener;

/**
 * Vertical layout of a top view, a navigation bar and a content view: scrolling the content up
 * first scrolls the top view away, so the navigation bar sticks at the top.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    public View mTopView;
    public int mTopViewHeight;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mTopView = getChildAt(0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = mTopView == null ? 0 : mTopView.getMeasuredHeight();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward content scroll hides the top view until it is fully gone; downward scroll reveals
        // it only once the target cannot scroll further toward its start.
        boolean hideTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            // Reports only what the clamped scroll moved: with height 300, scrollY 280 and dy 50,
            // scrollY stops at 300, 20 is consumed and the target gets the other 30.
            consumed[1] = getScrollY() - oldScrollY;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // A fling with the top view partly shown snaps it fully hidden or fully shown and is
        // consumed; otherwise the target flings.
        if (getScrollY() > 0 && getScrollY() < mTopViewHeight) {
            animateScroll(velocityY > 0 ? mTopViewHeight : 0);
            return true;
        }
        return false;
    }

    public void animateScroll(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(200);
        animator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
        animator.start();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, mTopViewHeight)));
    }
}
