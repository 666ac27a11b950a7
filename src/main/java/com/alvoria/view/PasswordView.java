/*
 * A password field drawn as a row of passwordLength circular slots. Each slot gets a background
 * ring and a filled inner circle. Slots that hold a typed character, up to six of them, are drawn
 * again with a dot and a ring in the password color. Sizes and colors come from the
 * PassWordEditText attributes. onDraw recomputes the slot width and runs the ring, circle and dot
 * passes in that order, sharing one Paint whose color, style and stroke width each pass sets for
 * itself.
 */
package com.alvoria.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.alvoria.R;

/**
 * 自定义密码框
 *
 */
@SuppressLint("ViewConstructor")
public class PasswordView extends PassGuardEdit {

    public int passwordLength = 6; // 输入密码的长度
    public int bgColor = Color.parseColor("#d1d2d6"); // 背景颜色
    public int bgSize = 1; // 背景大小
    public int bgCorner = 0; // 背景圆角
    /**
     * Takes bgColor's default value when the object is built and is overridden separately from
     * XML; it colors the filled inner circles.
     */
    public int outRingColor = bgColor; // 外圈环颜色
    public int outRingLineSize = 1;
    public int passwordColor = Color.parseColor("#cb3435"); // 设定密码的颜色
    public int passwordRadius = 6; // 设定密码的大小
    public int outRingRadius = 25;

    public Paint paint;
    public int itemWidth;

    public PasswordView(Context context) {
        this(context, null);
    }

    /**
     * Dimension defaults are field values converted from dp by dpToPx and truncated to int.
     * outRingRadius is not read here and stays at 25 raw pixels.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PassWordEditText);
        outRingLineSize = (int) typedArray.getDimension(R.styleable.PassWordEditText_outRingLineSize, dpToPx(outRingLineSize));
        passwordRadius = (int) typedArray.getDimension(R.styleable.PassWordEditText_passwordRadius, dpToPx(this.passwordRadius));
        bgSize = (int) typedArray.getDimension(R.styleable.PassWordEditText_bgSize, dpToPx(this.bgSize));
        bgCorner = (int) typedArray.getDimension(R.styleable.PassWordEditText_bgCorner, 0f);
        bgColor = typedArray.getColor(R.styleable.PassWordEditText_bgColor, bgColor);
        outRingColor = typedArray.getColor(R.styleable.PassWordEditText_outRingColor, outRingColor);
        passwordColor = typedArray.getColor(R.styleable.PassWordEditText_passwordColor, passwordColor);
        typedArray.recycle();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initPaint can run before initAttributes because every draw pass sets the paint's color
        // itself.
        initPaint();
        initAttributes(context, attrs);
        setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // onDraw below never calls the superclass, so the typed characters are never drawn, only
        // the slots.
        setCursorVisible(false);// 去掉光标
    }

    /**
     * 单位转换
     *
     * @param value
     * @return
     */
    public final int dpToPx(int value) {
        // Scales dp by the display density and truncates toward zero; 1 dp at density 3 gives 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 每个密码输入框的宽度
        itemWidth = (getWidth()  - outRingLineSize * (passwordLength - 1)) / passwordLength;
        // itemWidth, computed just above, splits the full width, minus passwordLength − 1 gaps of
        // outRingLineSize, into equal slots, without subtracting bgSize. A width of 600 with 3 px
        // gaps gives (600 − 15) / 6 = 97.
        drawOutRing(canvas);
        drawCircles(canvas);
        drawPasswordDots(canvas);
    }

    public final void drawOutRing(Canvas canvas) {
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bgSize);
        // 背景的外边框
        RectF rect = new RectF(bgSize, bgSize, getWidth() - bgSize, getHeight() - bgSize);
        // 画圆环
        float cx = 0;
        for (int dotIndex = 0; dotIndex < passwordLength; dotIndex++) {
            // Slot centres start at bgSize plus half a slot and step by one gap plus one slot
            // width. With bgSize 3, gap 3 and width 97, the first centre is at 3 + 48 = 51 and the
            // next at 51 + 100 = 151.
            cx = bgSize + dotIndex * (outRingLineSize + itemWidth) + itemWidth / 2 ;
            float cy = getHeight() / 2;
            // Rings use the fixed outRingRadius, while the inner circles and the dots use
            // passwordRadius.
            canvas.drawCircle(cx, cy, outRingRadius, paint);
        }
    }


    public final void drawCircles(Canvas canvas){
        paint.setColor(outRingColor);
        paint.setStyle(Paint.Style.FILL);
        float cx = 0;
        for (int dotIndex = 0; dotIndex < passwordLength; dotIndex++) {
            cx = bgSize + dotIndex * (outRingLineSize + itemWidth) + itemWidth / 2;
            float cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, passwordRadius, paint);
        }
    }

    /**
     * 绘制代替密码的圆圈
     *
     * @param canvas
     */
    public final void drawPasswordDots(Canvas canvas) {

        // The count is the text length capped at six, whatever passwordLength is; empty text draws
        // no dots or rings in this method.
        int len = 6;
        if (getText().length()> 6){
            len = 6;
        } else {
            len = getText().length();
        }
        paint.setColor(passwordColor);
        paint.setStyle(Paint.Style.FILL);
        float cx = 0;
        for (int dotIndex = 0; dotIndex < len; dotIndex++) {
            cx = bgSize + dotIndex * (outRingLineSize + itemWidth) + itemWidth / 2;
            float cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, passwordRadius, paint);
        }

        // The second pass draws a ring in the password color around each filled slot, over the
        // bgColor ring drawn earlier.
        paint.setColor(passwordColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bgSize);

        // 背景的外边框
        RectF rect = new RectF(bgSize, bgSize, getWidth() - bgSize, getHeight() - bgSize);
        // 画圆环
        cx = 0;
        for (int dotIndex = 0; dotIndex < len; dotIndex++) {
            cx = bgSize + dotIndex * (outRingLineSize + itemWidth) + itemWidth / 2;
            float cy = getHeight() / 2;
            canvas.drawCircle(cx, cy, outRingRadius, paint);
        }

    }

}
