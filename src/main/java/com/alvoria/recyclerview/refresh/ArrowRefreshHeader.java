/*
 * Puts an arrow glyph above the pull header's status text, changes it with the state, and animates
 * height changes as the base header does but through its own update listener.
 */
package com.alvoria.recyclerview.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ArrowHeaderUpdateListener;

/**
 * Refresh header with an arrow that points down while pulling and up once releasing refreshes.
 */
public class ArrowRefreshHeader extends BaseRefreshHeader {

    public TextView mArrowView;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArrowView = new TextView(context);
        mArrowView.setText("↓");
        // Index 0 places the arrow before the status text in the vertical layout.
        addView(mArrowView, 0);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        if (mArrowView != null) {
            // Only NORMAL and RELEASE_TO_REFRESH show an arrow; every other state sets empty text.
            mArrowView.setText(state == STATE_RELEASE_TO_REFRESH ? "↑" : state == STATE_NORMAL ? "↓" : "");
        }
    }

    @Override
    public void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ArrowHeaderUpdateListener(this));
        animator.start();
    }
}
