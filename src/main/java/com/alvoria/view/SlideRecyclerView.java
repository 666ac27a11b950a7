/*
 * A RecyclerView whose items can be dragged left to reveal a menu, with one open item at a time.
 * On a down event, onInterceptTouchEvent finds the touched item and closes any other open one. It
 * takes over the gesture once horizontal speed or distance wins over vertical. onTouchEvent then
 * scrolls that item's content up to the menu width, and on release starts a Scroller animation
 * that computeScroll plays back frame by frame. The layout manager must be a LinearLayoutManager,
 * and an item can slide only if it is a ViewGroup with exactly two children, the second being the
 * menu.
 */
package com.alvoria.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {

    /**
     * The system distance a finger must move to count as a drag, used here as the minimum
     * horizontal travel before sliding starts.
     */
    public int mTouchSlop;
    /**
     * Width of the touched item's second child, which is the furthest the item may scroll; -1 when
     * the item has no such child.
     */
    public int slideMaxWidth;
    /**
     * The item last touched; kept between gestures so that a later touch can close it.
     */
    public ViewGroup slideView;
    public float downX;
    public float downY;
    public int touchedPosition;
    public Rect childRect;
    public float lastX;
    public boolean isSliding;
    public Scroller scroller;
    public VelocityTracker mVelocityTracker;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * 添加速率检测
     *
     * @param event
     */
    public final void addVelocityTracker(MotionEvent event) {
        // Created on first use and reused across events until recycleVelocityTracker releases it.
        if (mVelocityTracker == null) {
            //获取VelocityTracker对象
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收速率检测
     */
    public final void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();// 回收VelocityTracker类
            // Set to null so that the next event obtains a new tracker instead of using the
            // released one.
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Called on each redraw. While the Scroller is running, it moves slideView to the current
        // offset and invalidates again, which keeps the animation going frame by frame.
        if (scroller.computeScrollOffset()) {
            slideView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        addVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!scroller.isFinished()) {
                    // A new touch stops any running open or close animation and leaves the item
                    // where it is.
                    scroller.abortAnimation();
                }
                downX = x;
                lastX = x;
                downY = y;
                //获取按下位置对应的item
                touchedPosition = pointToPosition(x, y);
                if (touchedPosition != NO_POSITION) {
                    ViewGroup oldSlideView = slideView;
                    // getChildAt knows only attached children, so the adapter position is turned
                    // into a child index by subtracting the first visible position.
                    View touchedView = getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    slideView = touchedView instanceof ViewGroup ? (ViewGroup) touchedView : null;
                    // Touching a different item snaps the previously open one shut at once,
                    // without animation.
                    if (oldSlideView != null && slideView != oldSlideView) {
                        //这里是处理 上一个item向左滑动后 手指触碰另一条item 时
                        //当应该某一项,只能同时有一个左滑item,就需要在每次点击的时候将原来的slideView复原;
                        if (oldSlideView.getScrollX() != 0) {
                            oldSlideView.scrollTo(0, 0);
                        }
                    }
                    if (slideView != null && slideView.getChildCount() == 2) {
                        //表示slideView是有两个子view,一个是content,另一个是menu,则获取menu的width为侧滑最大距离
                        // To get the width of the second child view, i.e the menu width
                        slideMaxWidth = slideView.getChildAt(1).getWidth();
                    } else {
                        // With -1, onTouchEvent skips scrolling and the settle animation for this
                        // item.
                        slideMaxWidth = -1;
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {

                //手指移动的速率
                mVelocityTracker.computeCurrentVelocity(1000);// 以每秒像素数计算当前速率

                // Velocities are in pixels per second because of computeCurrentVelocity(1000).
                float xVelocity = mVelocityTracker.getXVelocity();// 检查水平速率
                float yVelocity = mVelocityTracker.getYVelocity();// 检查纵向速率

                // The gesture is taken over in two cases. One is a fling faster than 600 px/s
                // horizontally that also beats the vertical speed. The other is a drag whose
                // horizontal distance from the down point reaches the touch slop and exceeds the
                // vertical distance; for example slop 24, dx 30 and dy 10 takes it.
                if ((Math.abs(xVelocity) > 600) && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    // 水平方向速度600 and  水平速度 > 纵向速度
                    isSliding = true;
                    return true;
                } else {
                    // 水平位移距离 > 最小距离 and 水平位移 > 纵向位移
                    if (Math.abs(x - downX) >= mTouchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                        isSliding = true;
                        return true;
                    }
                }

            }
            break;
            case MotionEvent.ACTION_UP: {
                recycleVelocityTracker();
            }
            break;
        }
        // Every case that did not return above goes to the superclass, so ordinary vertical list
        // scrolling still works.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that arrives without a confirmed slide on a valid item resets the slide state,
        // closes the open item and falls back to normal list handling.
        if (!(isSliding && touchedPosition != NO_POSITION)) {
            isSliding = false;
            closeSlideView();
            recycleVelocityTracker();
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        addVelocityTracker(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (slideMaxWidth != -1) {
                    //注意异性相减
                    float delta = lastX - x;
                    // A step is applied only if it keeps the offset above 0 and at most
                    // slideMaxWidth. A step that would overshoot is dropped whole rather than
                    // clamped; for example offset 180, menu 200 and delta 30 is skipped.
                    if (slideView.getScrollX() + delta <= slideMaxWidth && slideView.getScrollX() + delta > 0) {
                        slideView.scrollBy((int) delta, 0);
                    }
                    // lastX moves forward even when the step was dropped, so the next delta is
                    // measured from here.
                    lastX = x;
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (slideMaxWidth != -1) {
                    int scrollX = slideView.getScrollX();

                    mVelocityTracker.computeCurrentVelocity(1000);// 以每秒像素数计算当前速率
                    float xVelocity = mVelocityTracker.getXVelocity();// 检查水平速率

                    // On release, a leftward fling faster than 600 px/s opens the item and a
                    // rightward one of at least 600 closes it. The duration passed equals the
                    // remaining distance read as milliseconds, so 80 px animates in 80 ms.
                    if (xVelocity < -600) {
                        //开启平滑移动,向左
                        scroller.startScroll(scrollX, 0, slideMaxWidth - scrollX, 0, Math.abs(slideMaxWidth - scrollX));
                    } else if (xVelocity >= 600) {
                        //开启平滑移动,向右
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else {
                        // For a slow release, the item opens if it is at least half out, using
                        // integer division. With a 200 px menu at offset 120, it opens over the
                        // remaining 80 px.
                        if (scrollX >= (slideMaxWidth / 2)) {
                            //开启平滑移动,向左
                            scroller.startScroll(scrollX, 0, slideMaxWidth - scrollX, 0, Math.abs(slideMaxWidth - scrollX));
                        } else {
                            //开启平滑移动,向右
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                    }

                    // Invalidating starts the redraws that drive computeScroll.
                    invalidate();
                }
                // The slide state is reset after each release, so the next gesture starts fresh
                // from its down event.
                slideMaxWidth = -1;
                isSliding = false;
                touchedPosition = NO_POSITION;
                recycleVelocityTracker();
            }

        }
        // Events are always consumed during a slide, so the list itself does not scroll.
        return true;
    }

    /**
     * 判断当前点击点在第几个position
     *
     * @param x 当前的X坐标
     * @param y 当前的Y坐标
     */
    public int pointToPosition(int x, int y) {
        //获取第一个可见的 item position 用于兼容使用getChildXXX等方法
        int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        // childRect is allocated once and reused as scratch space for every hit test.
        Rect frame = childRect;
        if (frame == null) {
            childRect = new Rect();
            frame = childRect;
        }
        final int count = getChildCount();
        // Children are tested from last to first, so where views overlap the one drawn on top
        // wins; children that are not visible are skipped.
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return NO_POSITION;
    }

    /**
     * Close menu.
     */
    public void closeSlideView() {
        // Snaps the item closed at once, without animation.
        if (slideView != null) {
            if (slideView.getScrollX() != 0) {
                slideView.scrollTo(0, 0);
            }
        }
    }

}
