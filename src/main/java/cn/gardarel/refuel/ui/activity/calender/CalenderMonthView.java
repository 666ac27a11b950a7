/*
 * Draws each day cell of a month grid for the haibin CalendarView library. A current-month cell
 * gets a white rounded card, or a stretched background image when any of its schemes carries the
 * string "true". On top come the day number near the top-left, a red rounded outline when the day
 * is selected, and small activity icons packed into the bottom-right corner. Cells outside the
 * current month get only the white card, with no number, outline or icons. Insets and icon margins
 * are converted from dp to pixels through dipToPx.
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
import com.haibin.calendarview.MonthView;

import java.util.List;

public class CalenderMonthView extends MonthView {

    private Paint mBitmapPaint = new Paint();
    private Paint mCurDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One dp in pixels, used as the inset on every side of a cell's card, outline and background
     * image. The inset leaves a gap between neighbouring cells where the grey view background
     * shows.
     */
    private int space;

    public CalenderMonthView(Context context) {
        super(context);

        mBitmapPaint.setAntiAlias(true);

        mCurDayPaint.setAntiAlias(true);
        mCurDayPaint.setStyle(Paint.Style.STROKE);
        mCurDayPaint.setStrokeWidth(2);
        mCurDayPaint.setColor(context.getResources().getColor(R.color.cE51F1F));

        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setColor(context.getResources().getColor(R.color.cFFFFFF));

        setBackgroundColor(getResources().getColor(R.color.cE2E4E5));
        space = dipToPx(context, 1);
    }

    /**
     * Outlines only current-month cells, inset by space, with a 10 px corner radius and the 2 px
     * red stroke. It returns true whether or not anything was drawn.
     */
    @SuppressLint("NewApi")
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        if (calendar.isCurrentMonth()) {
            canvas.drawRoundRect(x + space, y + space, mItemWidth + x - space, mItemHeight + y - space,
                    10, 10, mCurDayPaint);
        }
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (!calendar.isCurrentMonth()) {
            return;
        }
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes == null || schemes.size() == 0) {
            return;
        }

        // The integral icon is decoded up front because its height sets the row step for every
        // icon type. It is also the icon drawn directly for types 6, 7 and 8.
        Bitmap give2Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_integral, null);
        int marginOuter = dipToPx(getContext(), 3);
        int marginInner = dipToPx(getContext(), 1);
        // Starts marginOuter minus marginInner above the cell bottom, and the first row step then
        // lifts it. At density 2 with a 20 px icon, topY starts at y + height - 4 and the first
        // row draws at y + height - 26.
        int topY = y + mItemHeight - marginOuter + marginInner;
        int rightX = x + mItemWidth - marginOuter;
        for (int i = schemes.size() - 1; i >= 0; i--) {
            Calendar.Scheme scheme = schemes.get(i);
            int row = schemes.size() - 1 - i;

            // Rows 0, 3, 6 and so on open a new row: topY moves up by one icon height plus 1 dp,
            // and rightX resets to the right margin. With five schemes, indexes 4, 3 and 2 fill
            // the bottom row, and indexes 1 and 0 fill the row above.
            if ((row + 1) % 3 == 1) {
                topY -= (give2Bitmap.getHeight() + dipToPx(getContext(), 1));
                rightX = x + mItemWidth - marginOuter;
            }

            Bitmap bitmap;
            // Each case moves rightX left by its own icon's width before drawing, so the icon's
            // right edge lands where the previous icon began. A type not listed draws nothing, but
            // it still counts toward the row and still takes the gap below.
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

            // Leaves a 1 dp gap between neighbouring icons in a row.
            rightX = rightX - dipToPx(getContext(), 1);
        }

    }

    /**
     * Paints the cell background first and then the number, so the number stays on top of the card
     * or image.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (calendar.isCurrentMonth()) {
            boolean isSuperPrizz = false;
            // The first scheme whose string is exactly "true" switches the cell to the stretched
            // background image, and the loop stops there.
            if (hasScheme && calendar.getSchemes() != null) {
                for (Calendar.Scheme scheme : calendar.getSchemes()) {
                    if (scheme.getScheme().equals("true")) {
                        isSuperPrizz = true;
                        break;
                    }
                }
            }
            if (isSuperPrizz) {
                // The image is scaled into the same inset rectangle the card would fill, without
                // rounded corners.
                Rect rect = new Rect(x + space, y + space, mItemWidth + x - space, mItemHeight + y - space);
                Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_activity_super_bg, null);
                canvas.drawBitmap(bitmapBg, null, rect, mBitmapPaint);
            } else {
                canvas.drawRoundRect(x + space, y + space, mItemWidth + x - space, mItemHeight + y - space,
                        10, 10, mRectPaint);
            }
        } else {
            canvas.drawRoundRect(x + space, y + space, mItemWidth + x - space, mItemHeight + y - space,
                    10, 10, mRectPaint);
        }

        // Cells of other months stop here, showing only the white card.
        if (!calendar.isCurrentMonth())
            return;

        // The number sits a quarter of the cell width in from the left. Its baseline is a third of
        // mTextBaseLine plus 6 dp below the cell top.
        int cy = y + dipToPx(getContext(), 6);
        int cx = x + mItemWidth / 4;

        boolean isInRange = isInRange(calendar);
        // Paint priority runs in this order: selected first, then having a scheme (scheme paint
        // when in range, otherwise the other-month paint), then today, then the in-range
        // current-month paint, and otherwise the other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine / 3 + cy, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine / 3 + cy,
                    calendar.isCurrentMonth() && isInRange ?
                            mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine / 3 + cy,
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
