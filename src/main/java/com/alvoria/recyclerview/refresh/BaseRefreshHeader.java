/*
 * Implements a pull-to-refresh row whose layout height is its visible size. A caller feeds finger
 * movement to onMove, calls releaseAction on release and refreshComplete when loading ends. onMove
 * and releaseAction compare the height with mMeasuredHeight to move between the NORMAL,
 * RELEASE_TO_REFRESH and REFRESHING states, and each height change on release or completion runs
 * through a 300 ms animator.
 */
package com.alvoria.recyclerview.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseHeaderUpdateListener;

/**
 * Pull-to-refresh header: a row whose visible height follows the finger and which springs back
 * to 0 (or to its measured height while refreshing).
 */
public class BaseRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    public int mState = STATE_NORMAL;
    public int mMeasuredHeight;
    public TextView mStatusTextView;

    public BaseRefreshHeader(Context context) {
        this(context, null);
    }

    public BaseRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStatusTextView = new TextView(context);
        mStatusTextView.setText("下拉刷新");
        addView(mStatusTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 keeps the header hidden until the first pull.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The release threshold and the height held while refreshing are both 48dp, e.g. 96 pixels
        // at density 2.
        mMeasuredHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // Negative heights are clamped to 0, so an upward drag cannot shrink the row below hidden.
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTextView.setText("刷新完成");
                break;
            default:
                mStatusTextView.setText("下拉刷新");
        }
    }

    public int getState() {
        return mState;
    }

    /** Grows the header by the finger's move. */
    public void onMove(float delta) {
        // An upward move on a hidden header is ignored; once the header is visible, any move is
        // added to its height.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // The state follows the height only while NORMAL or RELEASE_TO_REFRESH, leaving
            // REFRESHING and DONE untouched; e.g. height 90 plus delta 10 gives 100, above 96, so
            // RELEASE_TO_REFRESH.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On release: true when a refresh starts. */
    public boolean releaseAction() {
        boolean refreshing = false;
        // Only a pull past the threshold from NORMAL or RELEASE_TO_REFRESH starts a refresh and
        // returns true; a header already REFRESHING returns false but is still brought back to
        // mMeasuredHeight below.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refreshing;
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        smoothScrollTo(0);
    }

    public void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new BaseHeaderUpdateListener(this));
        animator.start();
    }
}
