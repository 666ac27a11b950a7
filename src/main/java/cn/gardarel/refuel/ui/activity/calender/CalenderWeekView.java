/*
 * Draws each day cell of a single-row week strip for the haibin CalendarView library, in the same
 * style as the month grid. A cell gets a white rounded card, or a stretched background image when
 * a current-month scheme carries the string "true". It also gets a red rounded outline when
 * selected, activity icons packed into the bottom-right corner, and the day number. Vertical
 * coordinates are measured from the top of the view, since every cell shares one row and only x
 * changes from cell to cell. Days outside the current month still get their number drawn, but no
 * outline or icons.
 */
package cn.gardarel.refuel.ui.activity.calender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.gardarel.refuel.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.List;

public class CalenderWeekView extends WeekView {

    private Paint mBitmapPaint = new Paint();
    private Paint mCurDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One dp in pixels, the inset on every side of a cell's card, outline and background image,
     * leaving a strip of the grey view background between cells.
     */
    private int space;

    public CalenderWeekView(Context context) {
        super(context);

        space = dipToPx(context, 1);

        mBitmapPaint.setAntiAlias(true);

        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setColor(context.getResources().getColor(R.color.cFFFFFF));

        mCurDayPaint.setStyle(Paint.Style.STROKE);
        mCurDayPaint.setStrokeWidth(2);
        mCurDayPaint.setColor(context.getResources().getColor(R.color.cE51F1F));
        setBackgroundColor(getResources().getColor(R.color.cE2E4E5));
    }

    /**
     * The vertical bounds are fixed at space and mItemHeight - space because every cell sits in
     * the same row. Only current-month days are outlined, and the method returns true in every
     * case.
     */
    @SuppressLint("NewApi")
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        if (calendar.isCurrentMonth()) {
            canvas.drawRoundRect(x + space, space, mItemWidth + x - space, mItemHeight - space,
                    10, 10, mCurDayPaint);
        }
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        if (!calendar.isCurrentMonth()) {
            return;
        }
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes == null || schemes.size() == 0) {
            return;
        }

        // Decoded before the loop because its height sets the row step for all icon types. It is
        // also the icon drawn for types 6, 7 and 8.
        Bitmap give2Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_integral, null);
        int marginOuter = dipToPx(getContext(), 3);
        int marginInner = dipToPx(getContext(), 1);

        // There is no y offset here, because the start is measured from the strip's top:
        // marginOuter minus marginInner above the cell bottom. At density 3 that is 9 - 3, so topY
        // starts at mItemHeight - 6.
        int topY = mItemHeight - marginOuter + marginInner;
        int rightX = x + mItemWidth - marginOuter;
        for (int i = schemes.size() - 1; i >= 0; i--) {
            Calendar.Scheme scheme = schemes.get(i);
            int row = schemes.size() - 1 - i;
            // Each third icon, counting from the first drawn, opens a new row: topY rises by one
            // icon height plus 1 dp and rightX returns to the right margin. With four schemes,
            // indexes 3, 2 and 1 fill the bottom row, and index 0 starts a second row above it.
            if ((row + 1) % 3 == 1) {
                topY -= (give2Bitmap.getHeight() + dipToPx(getContext(), 1));
                rightX = x + mItemWidth - marginOuter;
            }

            Bitmap bitmap;
            // Every case moves rightX left by its icon's width before drawing, so icons line up
            // edge to edge. An unlisted type draws nothing, but it still uses up a slot in the row
            // and still takes the gap below.
            switch (scheme.getType()) {
                case 12:
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_first_recharge, null);
                    rightX = rightX - bitmap.getWidth();
                    canvas.drawBitmap(bitmap, rightX, topY, mBitmapPaint);
                    break;
                case 5:
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_give, null);
                    rightX = rightX - bitmap.getWidth();
                    canvas.drawBitmap(bitmap, rightX, topY, mBitmapPaint);
                    break;
                case 3:
                case 10:
                case 4:
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_ticket, null);
                    rightX = rightX - bitmap.getWidth();
                    canvas.drawBitmap(bitmap, rightX, topY, mBitmapPaint);
                    break;
                case 6:
                case 8:
                case 7:
                    rightX = rightX - give2Bitmap.getWidth();
                    canvas.drawBitmap(give2Bitmap, rightX, topY, mBitmapPaint);
                    break;
                case 1:
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_prizz, null);
                    rightX = rightX - bitmap.getWidth();
                    canvas.drawBitmap(bitmap, rightX, topY, mBitmapPaint);
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_drop, null);
                    rightX = rightX - bitmap.getWidth();
                    canvas.drawBitmap(bitmap, rightX, topY, mBitmapPaint);
                    break;
                case 9:
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_query, null);
                    rightX = rightX - bitmap.getWidth();
                    canvas.drawBitmap(bitmap, rightX, topY, mBitmapPaint);
                    break;
            }

            // Leaves a 1 dp gap before the next icon to the left.
            rightX = rightX - dipToPx(getContext(), 1);
        }
    }

    /**
     * Paints the background before the number so the text stays visible on top of it.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {


        if (calendar.isCurrentMonth()) {
            boolean isSuperPrizz = false;
            // A single scheme whose string is exactly "true" is enough to choose the background
            // image, and the loop stops at that first match.
            if (hasScheme && calendar.getSchemes() != null) {
                for (Calendar.Scheme scheme : calendar.getSchemes()) {
                    if (scheme.getScheme().equals("true")) {
                        isSuperPrizz = true;
                        break;
                    }
                }
            }
            if (isSuperPrizz) {
                // The image is stretched into the same inset rectangle the card would cover, with
                // square corners.
                Rect rect = new Rect(x + space, space, mItemWidth + x - space, mItemHeight - space);
                Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_super_bg, null);
                canvas.drawBitmap(bitmapBg, null, rect, mBitmapPaint);
            } else {
                canvas.drawRoundRect(x + space, space, mItemWidth + x - space, mItemHeight - space,
                        10, 10, mRectPaint);
            }
        } else {
            canvas.drawRoundRect(x + space, space, mItemWidth + x - space, mItemHeight - space,
                    10, 10, mRectPaint);
        }

        // Unlike the month grid, there is no early return here, so other-month days also get a
        // number. The text sits a quarter of the width in from the left, with its baseline at the
        // full mTextBaseLine plus 6 dp.
        int cx = x + mItemWidth / 4;
        int cy = dipToPx(getContext(), 6);

        boolean isInRange = isInRange(calendar);
        // Paint priority runs: selected, then scheme, then today, then in-range current-month,
        // else other-month. Since other-month days reach this point, the isCurrentMonth checks
        // send them to mOtherMonthTextPaint unless they are selected or are today.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy,
                    calendar.isCurrentMonth() && isInRange ?
                            mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * dip转为PX
     */
    private static int dipToPx(Context context, float dipValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * fontScale + 0.5f);
    }
}
