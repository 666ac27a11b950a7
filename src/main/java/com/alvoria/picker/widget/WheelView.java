/*
 * Draws item names centered on the selected index and moves that index as the user drags
 * vertically. onTouchEvent adds drag distance to mDragOffset, turns each whole item height into a
 * step that moves mCurrentItem against the drag direction, and keeps the remainder as a pixel
 * offset that onDraw adds to every row. On release the offset is dropped and, if there are items,
 * a WheelViewNotifyTask is posted. setItems and setSelectedIndex only redraw; they call no
 * listener.
 */
package com.alvoria.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.Nameable;
import unnamed.WheelViewNotifyTask;

/**
 * Wheel of items (Nameable objects or plain objects shown by toString): dragging moves the
 * selection one row per item height; on release the listeners hear the item in the middle.
 */
public class WheelView extends View {

    public final List<Object> mItems = new ArrayList<>();
    public int mCurrentItem;
    public int mVisibleCount = 5;
    /**
     * 40 dp in pixels: 80 px on a density-2 screen; it sets both the row spacing and one drag
     * step.
     */
    public float mItemHeight;
    public float mLastY;
    public float mDragOffset;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnItemSelectListener mOnSelectListener;
    public OnWheelChangeListener mOnChangeListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = 40 * context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static int getCurrentItem(WheelView view) {
        return view.mCurrentItem;
    }

    public static List<Object> getItems(WheelView view) {
        return view.mItems;
    }

    public static OnItemSelectListener getOnSelectListener(WheelView view) {
        return view.mOnSelectListener;
    }

    public static OnWheelChangeListener getOnChangeListener(WheelView view) {
        return view.mOnChangeListener;
    }

    public void setItems(List<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mCurrentItem = 0;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItems.size()) {
            mCurrentItem = index;
            invalidate();
        }
    }

    public int getSelectedIndex() {
        return mCurrentItem;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.mOnChangeListener = listener;
    }

    public String nameOf(Object item) {
        return item instanceof Nameable ? ((Nameable) item).getName() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, but height ignores its spec and is always mVisibleCount
        // item heights, 200 px for the default 5 rows of 40 px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (mItemHeight * mVisibleCount));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int index = 0; index < mItems.size(); index++) {
            // Example: height 200, item height 40, current 2 and offset 0 put index 3 at y 140 and
            // index 0 at y 20.
            float y = centerY + (index - mCurrentItem) * mItemHeight + mDragOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mPaint.setColor(index == mCurrentItem ? Color.BLACK : Color.GRAY);
            canvas.drawText(nameOf(mItems.get(index)), getWidth() / 2f, y + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Truncated toward zero: with item height 40 and an offset of 95, steps is 2.
                // Dragging down lowers the index, so item 5 becomes 3 and 15 px remain.
                int steps = (int) (mDragOffset / mItemHeight);
                if (steps != 0) {
                    // Clamped to the list, but the steps still come off the offset at an end, so
                    // no slack builds up past it; an empty list clamps to 0.
                    mCurrentItem = Math.max(0, Math.min(mItems.size() - 1, mCurrentItem - steps));
                    mDragOffset -= steps * mItemHeight;
                }
                invalidate();
                return true;
            default:
                // Any action other than down or move, up and cancel included, drops the leftover
                // offset so the selected row snaps back to center.
                mDragOffset = 0;
                invalidate();
                if (!mItems.isEmpty()) {
                    // Posted to run after this event is handled; skipped when empty, since there
                    // is no item to report.
                    post(new WheelViewNotifyTask(this));
                }
                return true;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    public interface OnWheelChangeListener {
        void onItemChanged(boolean isUserScroll, int index, String item);
    }
}
