/*
 * On every scroll change, finds the first view tagged "sticky" whose top is at or above the scroll
 * offset. After the normal child drawing it draws that view again at the top of the visible area,
 * shifted down by mStickyBottomOffset. The static getters expose the sticky view, its horizontal
 * edges, the scroll offset and that extra offset.
 */
package com.alvoria.recyclerview.sticky;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import unnamed.ScrollInvalidateTask;

/**
 * NestedScrollView that keeps the child tagged "sticky" drawn at the top once it scrolls past.
 */
public class StickyNestedScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    public View mStickyView;
    public int mStickyBottomOffset;
    public final Runnable mInvalidateTask = new ScrollInvalidateTask(this);

    public StickyNestedScrollView(Context context) {
        this(context, null);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View getStickyView(StickyNestedScrollView view) {
        return view.mStickyView;
    }

    public static int getStickyLeft(StickyNestedScrollView view, View sticky) {
        return sticky.getLeft();
    }

    public static int getStickyTop(StickyNestedScrollView view, View sticky) {
        return view.getScrollY();
    }

    public static int getStickyRight(StickyNestedScrollView view, View sticky) {
        return sticky.getRight();
    }

    public static int getStickyBottomOffset(StickyNestedScrollView view) {
        return view.mStickyBottomOffset;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A null result clears the sticky view, so nothing extra is drawn once no tagged view has
        // reached the top.
        mStickyView = findSticky(this, t);
    }

    /** The tagged view whose top has scrolled above y, or null. */
    public View findSticky(View view, int y) {
        // Searches depth-first, checking a view before its children, and returns the first match;
        // getTop is measured from each view's own parent.
        if (STICKY_TAG.equals(view.getTag()) && view.getTop() <= y) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                View found = findSticky(group.getChildAt(index), y);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The task is posted on attach and removed on detach, so it does not stay queued for a
        // detached view.
        post(mInvalidateTask);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(mInvalidateTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mStickyView != null) {
            canvas.save();
            // The canvas here is in scrolled content coordinates, so adding the scroll offset pins
            // the copy to the visible top edge.
            canvas.translate(mStickyView.getLeft(), getScrollY() + mStickyBottomOffset);
            mStickyView.draw(canvas);
            canvas.restore();
        }
    }
}
