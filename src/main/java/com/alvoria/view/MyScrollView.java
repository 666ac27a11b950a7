/*
 * A ScrollView that takes over a touch gesture only when the finger moves more vertically than
 * horizontally, so horizontal swipes stay with child views. It also reports each new vertical
 * scroll offset to an optional listener. onInterceptTouchEvent keeps the previous touch point in
 * lastX and lastY and compares each move against it. onScrollChanged forwards the top offset to
 * whatever listener setOnScrollListener stored.
 */
package com.alvoria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只在纵向滑动时拦截触摸事件的ScrollView
 */
public class MyScrollView extends ScrollView {

	/**
	 * 记录最后位置
	 */
    public float lastX = 0, lastY = 0;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isScroll =false;
        float curX = ev.getX();
        float curY = ev.getY();

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The superclass still receives the down event so its own gesture state starts,
                // but its return value is ignored and down always returns false here.
                super.onInterceptTouchEvent(ev);
                //记录按下时的位置
                lastX = curX;
                lastY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算位移
                float dx = curX - lastX;
                float dy = curY - lastY;

                // 取绝对值
                dx = Math.abs(dx);
                dy = Math.abs(dy);

                //纵向位移大于横向位移时拦截
                if (dx < dy) {
                    isScroll = true;
                } else {
                    isScroll = false;
                }

                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        // Updated after every event, so each move is measured from the previous event rather than
        // from the down point.
        lastX = curX;
        lastY = curY;
        return isScroll;
    }


    public OnScrollListener scrollListener;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            // Only the new vertical offset t is passed on; the horizontal offset and the old
            // values are dropped.
            scrollListener.onScrolled(t);
        }
    }

    /**
     * 设置滚动接口
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

	public interface OnScrollListener {
	    void onScrolled(int scrollY);
    }
}
