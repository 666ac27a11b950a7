// Stand-in for recyclerview-swipe's SwipeMenuItem (com.yanzhenjie.recyclerview.swipe): one button of a swipe
// menu, with its background, text, text colour and size (sp), width and height (px, or MATCH_PARENT).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private final Context mContext;
    Drawable mBackground;
    String mText;
    int mTextColor;
    int mTextSize = 14;
    int mWidth;
    int mHeight = -1;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        mBackground = mContext.getResources().getDrawable(resId, mContext.getTheme());
        return this;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public SwipeMenuItem setTextSize(int sp) {
        mTextSize = sp;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }
}
