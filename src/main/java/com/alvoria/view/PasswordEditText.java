/*
 * A password field that draws its own box: an outer border, dividers that split it into
 * passwordLength equal cells, and one filled dot per character entered. The constructor reads
 * sizes and colors from the PasswordEditText attributes, hides the cursor, clears the input type
 * and background, then builds two paints. onDraw recomputes the cell width from the current view
 * width and runs the border, divider and dot passes in turn, all of which use that width.
 */
package com.alvoria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.passguard.PassGuardEdit;

import com.alvoria.R;

public class PasswordEditText extends PassGuardEdit {
    // 输入密码的长度
    public int passwordLength = 6;
    // 背景颜色
    public int mStrokeColor = Color.parseColor("#d1d2d6");
    // 背景大小
    public int mStrokeWidth = 1;
    // 背景圆角
    public int mRoundedCorner = 0;

    /**
     * Takes mStrokeColor's default value when the object is built, so a border color set in XML
     * does not change the divider color.
     */
    public int mDividerColor = mStrokeColor; // 密码输入框之间分隔线的颜色

    public int mPlaceHolderColor = Color.parseColor("#b1b1b1");
    public int mDividerStrokeWidth = 1; // 设定分隔线的大小

    public int mPasswordColor = Color.parseColor("#000000"); // 设定密码的颜色
    public int mPasswordRadius = 6; // 设定密码的大小
    public Paint mBorderPaint;
    public Paint mPasswordPaint;
    public int mItemWidth;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    /**
     * Dimension attributes come back in pixels. Their defaults pass the field values through
     * dpToPx, so a stroke width of 1 becomes 1 dp in pixels, for example 3 px at density 3. The
     * corner default is 0, and the int casts drop any fraction.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        mDividerStrokeWidth = (int) typedArray.getDimension(R.styleable.PasswordEditText_divisionLineSizeBase, dpToPx(mDividerStrokeWidth));
        mPasswordRadius = (int) typedArray.getDimension(R.styleable.PasswordEditText_passwordRadiusBase, dpToPx(mPasswordRadius));
        mStrokeWidth = (int) typedArray.getDimension(R.styleable.PasswordEditText_bgSizeBase, dpToPx(mStrokeWidth));
        mRoundedCorner = (int) typedArray.getDimension(R.styleable.PasswordEditText_bgCornerBase, 0f);
        mStrokeColor = typedArray.getColor(R.styleable.PasswordEditText_bgColorBase, mStrokeColor);
        mDividerColor = typedArray.getColor(R.styleable.PasswordEditText_divisionLineColorBase, mDividerColor); // 密码输入框之间分隔线的颜色
        mPasswordColor = typedArray.getColor(R.styleable.PasswordEditText_passwordColorBase, mPasswordColor); // 设定密码的颜色
        typedArray.recycle();
    }

    public final void initPaints() {
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setDither(true);
        mBorderPaint.setColor(mStrokeColor);
        mPasswordPaint = new Paint();
        mPasswordPaint.setAntiAlias(true);
        mPasswordPaint.setDither(true);
        mPasswordPaint.setColor(mPasswordColor);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        setCursorVisible(false);// 去掉光标
        setInputType(InputType.TYPE_NULL);
        setBackground(null);// 去掉下滑线
        // initPaints runs after initAttributes so that mPasswordPaint gets the password color read
        // from XML; no drawing method sets that color again.
        initPaints();
    }

    /**
     * 单位转换
     *
     * @param value
     * @return
     */
    public final int dpToPx(int value) {
        // Scales dp by the display density and truncates the result; 6 dp at density 2.75 gives
        // 16.5, returned as 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 每个密码输入框的宽度
        mItemWidth = (getWidth() - mStrokeWidth * 2 - mDividerStrokeWidth * (passwordLength - 1)) / passwordLength;
        // mItemWidth, computed just above, is the width left after two border strokes and
        // passwordLength − 1 divider strokes, split with integer division. For width 600, stroke 3
        // and divider 3 that is (600 − 6 − 15) / 6 = 96.
        drawBorder(canvas);
        drawDivisions(canvas);
        drawPasswordDots(canvas);
    }

    public final void drawBorder(Canvas canvas) {
        // The stroke is centred on the rectangle's edges, so insetting by half the stroke width
        // keeps it inside the view. The shift >> 1 halves with truncation, so a 3 px stroke is
        // inset by 1 px.
        RectF rect = new RectF(mStrokeWidth >> 1, mStrokeWidth >> 1,
                getWidth() - (mStrokeWidth >> 1), getHeight()
                - (mStrokeWidth >> 1));
        mBorderPaint.setColor(mStrokeColor);
        mBorderPaint.setStrokeWidth(mStrokeWidth);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // A corner radius of zero draws a plain rectangle; any other value rounds both axes by the
        // same radius.
        if (mRoundedCorner == 0) {
            canvas.drawRect(rect, mBorderPaint);
        } else {
            canvas.drawRoundRect(rect, mRoundedCorner, mRoundedCorner,
                    mBorderPaint);
        }
    }

    /**
     * 绘制分割线
     *
     * @param canvas
     */
    public final void drawDivisions(Canvas canvas) {
        mBorderPaint.setColor(mDividerColor);
        mBorderPaint.setStrokeWidth(mDividerStrokeWidth);
        // Draws passwordLength − 1 vertical lines, each at the right edge of a cell. With stroke
        // 3, cell 96 and divider 3, the first line is at x = 3 + 96 = 99 and the second at 3 + 192
        // + 3 = 198.
        for (int index = 0; index < passwordLength - 1; index++) {
            float startX = mStrokeWidth + (1 + index) * mItemWidth
                    + index * mDividerStrokeWidth;
            float startY = 0;
            float endX = mStrokeWidth + (1 + index) * mItemWidth
                    + index
                    * mDividerStrokeWidth;
            float endY = getHeight() - mStrokeWidth;
            canvas.drawLine(startX, startY, endX, endY, mBorderPaint);
        }
    }

    public final void drawPasswordDots(Canvas canvas) {
        mPasswordPaint.setStyle(Paint.Style.FILL);
        // The number of dots follows the current text length. Each dot is centred in its cell:
        // cell 0 at stroke + width / 2, and each later cell one cell plus one divider further
        // right.
        String passWordStr = getText().toString();
        int passWordLength = passWordStr.length();
        for (int dotIndex = 0; dotIndex < passWordLength; dotIndex++) {
            float cx = mStrokeWidth + dotIndex * mDividerStrokeWidth
                    + mItemWidth * dotIndex + mItemWidth / 2;
            // getHeight() / 2 is integer division, so with an odd height the centre is rounded
            // down.
            float cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, mPasswordRadius, mPasswordPaint);
        }
    }
}
