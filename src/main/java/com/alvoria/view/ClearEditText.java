/*
 * An edit box that shows a gray square as its right compound drawable while it is focused and not
 * empty; a tap released over that square empties the box. The box registers itself as its own
 * TextWatcher, so both focus changes and text changes recompute whether the icon shows, and
 * hasFocus carries the focus state from one to the other. markInvalid tints the hint, empties the
 * box and requests focus.
 */
package com.alvoria.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box with a clear button at its right end (shown while it has focus and text); markInvalid
 * draws attention to a wrong entry by clearing it, tinting it and taking focus.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    public Drawable mClearDrawable;
    public boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 20 dp in pixels, so a density of 2.0 gives a 40-pixel square; the bounds must be set
        // because setCompoundDrawables draws each drawable with the bounds it already has.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        mClearDrawable = new ColorDrawable(Color.GRAY);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes, so left, top and bottom drawables from the layout are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        // Text is checked here because onTextChanged ignores edits made while unfocused, so text
        // set then would otherwise leave the icon hidden on focus.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the total right padding (drawable plus padding) and the plain
            // padding; with width 300, total padding 50 and padding 10, taps at x 251 to 289 hit
            // it.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event still reaches super, so focus and cursor handling happen on an icon tap too.
        return super.onTouchEvent(event);
    }

    /** Marks the entry as wrong: tinted hint, cleared text, focus taken. */
    public void markInvalid() {
        setHintTextColor(Color.rgb(0xBB, 0x1E, 0x23));
        setText("");
        requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unfocused, the icon stays as it is even when text is set from code.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
