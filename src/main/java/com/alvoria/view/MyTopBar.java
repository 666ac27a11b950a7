/*
 * A title bar that inflates a fixed layout with a left button, a right button and a title text,
 * styles them from the TopBar XML attributes, and lets callers change text and visibility
 * afterwards. Clicks on the two buttons go to listener objects built with this bar. The
 * caller-supplied OnLeftAndRightClickListener is kept in a public field and read back through the
 * static getListener.
 */
package com.alvoria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvoria.R;

import unnamed.MyTopBarBackClickListener;
import unnamed.MyTopBarRightClickListener;

/**
 * 自定义的标题栏
 *
 */
public class MyTopBar extends RelativeLayout
{

	public TextView leftButton, rightButton, titleText;

	public OnLeftAndRightClickListener listener;

	public MyTopBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Inflating into this must come before the findViewById calls, because they search the
		// children this call adds.
		LayoutInflater.from(context).inflate(R.layout.layout_my_titlebar, this);
		leftButton = (TextView) findViewById(R.id.leftButton);
		rightButton = (TextView) findViewById(R.id.rightButton);
		titleText = (TextView) findViewById(R.id.titleText);

		leftButton.setOnClickListener(new MyTopBarBackClickListener(this));
		rightButton.setOnClickListener(new MyTopBarRightClickListener(this));

		// Attributes missing from XML fall back to a background resource of 0, a null title, a
		// text size of 0 and the fixed color value 0xff38ad5a.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
		int leftBackground = ta.getResourceId(R.styleable.TopBar_leftBackground, 0);
		int rightBackground = ta.getResourceId(R.styleable.TopBar_rightBackground, 0);
		String title = ta.getString(R.styleable.TopBar_titleText);
		int titleTextSize = ta.getDimensionPixelSize(R.styleable.TopBar_titleTextSize, 0);
		int titleTextColor = ta.getColor(R.styleable.TopBar_titleTextColor, 0xff38ad5a);
		// Recycled once every value has been read; the TypedArray must not be used after this.
		ta.recycle();
		leftButton.setBackgroundResource(leftBackground);
		rightButton.setBackgroundResource(rightBackground);
		titleText.setText(title);
		// The size was read in pixels, so COMPLEX_UNIT_PX stops it from being scaled again as sp.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		titleText.setTextColor(titleTextColor);
	}

	/**
	 * Returns the listener stored by setOnLeftAndRightClickListener, or null if none was set.
	 */
	public static OnLeftAndRightClickListener getListener(MyTopBar topBar)
	{
		return topBar.listener;
	}

	public void setOnLeftAndRightClickListener(OnLeftAndRightClickListener listener)
	{
		this.listener = listener;
	}

	public interface OnLeftAndRightClickListener
	{
		void onLeftClick();

		void onRightClick();
	}

	/**
	 * 设置右侧按钮文本
	 */
	public void setRightButtonText(String content)
	{
		rightButton.setText(content);
	}

	/**
	 * 设置左侧按钮显示与隐藏
	 */
	public void setLeftButtonVisibility(boolean isvisible)
	{
		// true shows the button; false uses GONE, so the hidden button also gives up its space in
		// the layout.
		if (isvisible == true)
		{
			leftButton.setVisibility(View.VISIBLE);
		}
		else
		{
			leftButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置右侧按钮显示与隐藏
	 */
	public void setRightButtonVisibility(boolean isvisible)
	{
		if (isvisible == true)
		{
			rightButton.setVisibility(View.VISIBLE);
		}
		else
		{
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题栏
	 */
	public void setTitle(String title)
	{
		titleText.setText(title);
	}

}
