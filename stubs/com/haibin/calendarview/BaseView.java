// Part of the calendarview 3.x stand-in (com.haibin.calendarview): what MonthView and WeekView share. It
// lays days out in columns Sunday to Saturday, keeps the paints and cell sizes the app's drawing code reads,
// selects a day on tap and draws every day through the app's onDrawSelected / onDrawScheme / onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurDayTextPaint = textPaint(Color.RED);
    protected Paint mCurMonthTextPaint = textPaint(Color.BLACK);
    protected Paint mOtherMonthTextPaint = textPaint(Color.LTGRAY);
    protected Paint mSchemeTextPaint = textPaint(Color.BLACK);
    protected Paint mSelectTextPaint = textPaint(Color.RED);

    /** The days shown, row by row, seven to a row. */
    List<Calendar> mItems = new ArrayList<>();
    private Calendar mSelected;

    BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurDayTextPaint, mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            paint.setTextSize(textSize);
        }
        mItemHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        java.util.Calendar today = java.util.Calendar.getInstance();
        setup(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH), null);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Shows the month (MonthView) or the week (WeekView) that holds year-month-day (month 1 to 12); each of
     * schemeDays lends its marks to the shown day with the same date.
     */
    public void setup(int year, int month, int day, List<Calendar> schemeDays) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        Calendar now = new Calendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        mItems = new ArrayList<>();
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, day);
        int count = firstShownDay(cursor);
        for (int i = 0; i < count; i++) {
            Calendar item = new Calendar(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(item.getYear() == year && item.getMonth() == month);
            item.setCurrentDay(item.isSameDay(now));
            if (schemeDays != null) {
                for (Calendar schemeDay : schemeDays) {
                    if (item.isSameDay(schemeDay)) {
                        item.setSchemes(schemeDay.getSchemes());
                    }
                }
            }
            mItems.add(item);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    /** Moves the cursor (set to the asked day) back to the first day shown, and returns how many are shown. */
    abstract int firstShownDay(java.util.Calendar cursor);

    /** The row's top for a day shown in the given row. */
    abstract int rowTop(int row);

    protected boolean isInRange(Calendar calendar) {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, mItems.size() / 7);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rows * mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        int rows = Math.max(1, mItems.size() / 7);
        mItemHeight = h / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar item = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = rowTop(i / 7);
            boolean hasScheme = item.getSchemes() != null && !item.getSchemes().isEmpty();
            boolean isSelected = item.isSameDay(mSelected);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = drawSelected(canvas, item, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                drawScheme(canvas, item, x, y);
            }
            drawText(canvas, item, x, y, hasScheme, isSelected);
        }
    }

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < mItems.size() && mItems.get(index).isCurrentMonth()) {
                mSelected = mItems.get(index);
                invalidate();
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
