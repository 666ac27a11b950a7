/*
 * Shows text vertically by adding one TextView per character to a vertical LinearLayout. setText
 * rebuilds every child view at once. setTextColor and setTextSize only store their values, so they
 * affect only views built by a later setText.
 */
package com.alvoria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *  竖排显示文字，每个字符用一个TextView显示。
 *
 *
 */
public class VerticalTextView extends LinearLayout {

	public Context context;

	public String text; // 文本内容

	public int textColor;

	public int textSize; // 内容字体大小

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		this.context = context;

	}

	public VerticalTextView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		this.context = context;
	}

	public final void rebuildViews() {
		// Clears the old children first, so a null text leaves the layout empty.
		removeAllViews();
		if (text != null) {
			char[] chars = text.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				TextView tv = new TextView(context);
				tv.setTextColor(textColor);
				tv.setText(text.substring(i, i + 1));
				// A size of 0 or less keeps each TextView's default size; a positive value is
				// taken in sp, the default unit of TextView.setTextSize.
				if (textSize > 0) {
					tv.setTextSize(textSize);
				}
				addView(tv);
			}
		}
	}

	public void setText(String text) {
		this.text = text;
		rebuildViews();
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

}
