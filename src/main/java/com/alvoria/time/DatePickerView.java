/*
 * Keeps a selected index and a pixel offset mMoveLen that together place a five-row window of the
 * list: onTouchEvent moves the offset and shifts the index whenever the offset passes half an
 * item, and onDraw paints the rows around the index shifted by that offset. On release a
 * java.util.Timer task fires every 10 ms and only sends a message to updateHandler, because timer
 * tasks run on the Timer's own thread. The static accessors expose the offset, the task and
 * selection reporting.
 */
package com.alvoria.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DatePickerScrollHandler;

/**
 * Vertical picker of text items: the selected item is drawn large in the middle; a drag moves the
 * list, and on release the offset eases back to 0 (through DatePickerScrollHandler) and the
 * listener hears the new item.
 */
public class DatePickerView extends View {

    public final List<String> mDataList = new ArrayList<>();
    public int mCurrentSelected;
    public float mMoveLen;
    public float mLastDownY;
    public boolean canScroll = true;
    public boolean loop = true;
    public float mTextSize;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnSelectListener mSelectListener;
    public Timer timer = new Timer();
    public TimerTask mTask;
    public final DatePickerScrollHandler updateHandler = new DatePickerScrollHandler(this);

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 18sp in pixels; itemHeight is 2.8 times it, so scaledDensity 2 gives 36-pixel
        // text and 100.8-pixel rows.
        mTextSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static float getOffset(DatePickerView view) {
        return view.mMoveLen;
    }

    public static void setOffset(DatePickerView view, float offset) {
        view.mMoveLen = offset;
    }

    public static TimerTask getTimerTask(DatePickerView view) {
        return view.mTask;
    }

    public static void setTimerTask(DatePickerView view, TimerTask task) {
        view.mTask = task;
    }

    public static void performSelect(DatePickerView view) {
        // Nothing is reported for an empty list or when no listener is set.
        if (view.mSelectListener != null && !view.mDataList.isEmpty()) {
            view.mSelectListener.onSelect(view.mDataList.get(view.mCurrentSelected));
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mSelectListener = listener;
    }

    public void setData(List<String> data) {
        if (data != mDataList) {
            mDataList.clear();
            mDataList.addAll(data);
        }
        // Starts on the middle item: size 5 gives index 2, and size 4 also gives 2.
        mCurrentSelected = mDataList.isEmpty() ? 0 : mDataList.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        // Out-of-range indexes are ignored, including the -1 that setSelected(String) passes when
        // the text is absent.
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            invalidate();
        }
    }

    public void setSelected(String text) {
        setSelected(mDataList.indexOf(text));
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    public float itemHeight() {
        return mTextSize * 2.8f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled java.util.Timer cannot schedule again, so each attach makes a new one in
        // case a detach cancelled the old one.
        timer.cancel();
        timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        timer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        for (int delta = -2; delta <= 2; delta++) {
            int index = mCurrentSelected + delta;
            if (loop) {
                // Wraps negative indexes too: with 5 items, index -1 becomes ((-1 % 5) + 5) % 5 =
                // 4.
                index = ((index % mDataList.size()) + mDataList.size()) % mDataList.size();
            } else if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            // Rows sit one itemHeight apart around the vertical centre, all shifted by the drag
            // offset.
            float y = getHeight() / 2f + delta * itemHeight() + mMoveLen;
            mPaint.setTextSize(delta == 0 ? mTextSize : mTextSize * 0.8f);
            mPaint.setColor(delta == 0 ? Color.rgb(0xBB, 0x1E, 0x23) : Color.GRAY);
            // Adding a third of the text size lowers the baseline so the text sits roughly centred
            // on y.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any easing still running from the previous release.
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                }
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float h = itemHeight();
                // Dragging down past half an item selects the previous item and removes one item
                // height: with h 100 and offset 130, the index drops by one and the offset becomes
                // 30. Without loop, the first item stops this and the offset keeps growing.
                while (mMoveLen > h / 2 && (loop || mCurrentSelected > 0)) {
                    mCurrentSelected = (mCurrentSelected - 1 + mDataList.size()) % mDataList.size();
                    mMoveLen -= h;
                }
                // Mirrors the loop above: dragging up past half an item moves toward the last
                // item, which stops it when not looping.
                while (mMoveLen < -h / 2 && (loop || mCurrentSelected < mDataList.size() - 1)) {
                    mCurrentSelected = (mCurrentSelected + 1) % mDataList.size();
                    mMoveLen += h;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any earlier task is cancelled, so only one stream of messages runs at a time.
                if (mTask != null) {
                    mTask.cancel();
                }
                mTask = new TimerTask() {
                    @Override
                    public void run() {
                        updateHandler.sendMessage(updateHandler.obtainMessage());
                    }
                };
                timer.schedule(mTask, 0, 10);
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
