/*
 * A ViewPager whose swipe paging can be switched off. While noScroll is true, both touch methods
 * return false, so the pager neither intercepts nor handles touches and they go to the children.
 * setCurrentItem still changes pages from code.
 */
package com.alvoria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止滑动的ViewPager
 *
 *
 */
public class NoScrollViewPager extends ViewPager
{
    public boolean noScroll = false;

    public NoScrollViewPager(Context context)
    {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Read on every touch event, so a change takes effect from the next event onward.
     */
    public void setNoScroll(boolean noScroll)
    {
        this.noScroll = noScroll;
    }

    /*
     * setCurrentItem (int item , boolean smoothScroll)
     * 将当前的页面,切换到第item个页面. item:需要切换到的页码.从0开始. smoothScroll:
     * 是否需要平滑切换视图显示.true为平滑.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item)
    {
        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y)
    {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (noScroll)
        {
            // The pager does not consume the event, so it is reported back to the parent as
            // unhandled.
            return false;
        }
        else
        {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (noScroll)
        {
            // Returning false leaves the gesture with the child views instead of starting a page
            // drag.
            return false;
        }
        else
        {
            return super.onInterceptTouchEvent(ev);
        }
    }

}
