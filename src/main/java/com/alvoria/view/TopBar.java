/*
 * A title bar that inflates its own layout holding a left button, a right button, a title and an
 * outer RelativeLayout whose background comes from an attribute. The constructor binds these
 * views, attaches click listener objects built with this bar, then applies the TopBar attributes.
 * The caller's OnLeftAndRightClickListener is kept in a public field and read through the static
 * getListener.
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

import unnamed.TopBarBackClickListener;
import unnamed.TopBarRightClickListener;

/**
 * 自定义的标题栏
 *
 */
public class TopBar extends RelativeLayout {

	public TextView leftButton;
	public TextView rightButton, titleText;
	public RelativeLayout titleBar;

	public OnLeftAndRightClickListener listener;

	public TopBar(Context context, AttributeSet attrs){
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this);
		leftButton = (TextView) findViewById(R.id.leftButton);
		rightButton = (TextView) findViewById(R.id.rightButton);
		titleText = (TextView) findViewById(R.id.titleText);
		// The inflated layout must hold a RelativeLayout with this id, because its background is
		// set at the end of the constructor.
		titleBar = (RelativeLayout) findViewById(R.id.rl);// 最外层的RelativeLayout

		leftButton.setOnClickListener(new TopBarBackClickListener(this));
		rightButton.setOnClickListener(new TopBarRightClickListener(this));

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
		int leftBackground = ta.getResourceId(R.styleable.TopBar_leftBackground, 0);
		int rightBackground = ta.getResourceId(R.styleable.TopBar_rightBackground, 0);
		String title = ta.getString(R.styleable.TopBar_titleText);
		// Read as a float pixel size with a default of 0, which the check below treats as no size
		// given.
		float titleTextSize = ta.getDimension(R.styleable.TopBar_titleTextSize, 0);
		int titleTextColor = ta.getColor(R.styleable.TopBar_titleTextColor, 0xFF38ad5a);
		// Without the attribute, the bar uses the c_bb1e23 color resource. The value is read as a
		// resource id, so the attribute must reference a resource rather than hold a literal
		// color.
		int titlebarBackground = ta.getResourceId(R.styleable.TopBar_backgroundColor, R.color.c_bb1e23);
		ta.recycle();
		leftButton.setBackgroundResource(leftBackground);
		rightButton.setBackgroundResource(rightBackground);
		titleText.setText(title);
		titleText.setTextColor(titleTextColor);
		// Only a positive size is applied, so the layout's own text size stays in place when the
		// attribute is missing.
		if (titleTextSize > 0) {
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		}

		titleBar.setBackgroundResource(titlebarBackground);
	}

	public static OnLeftAndRightClickListener getListener(TopBar topBar) {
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
	 * 设置左侧按钮显示与隐藏
	 */
	public void setLeftButtonVisibility(boolean isvisible) {
		// GONE rather than INVISIBLE also removes the button's space from the layout.
		if (isvisible) {
			leftButton.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置右侧按钮显示与隐藏
	 */
	public void setRightButtonVisibility(boolean isvisible) {
		if (isvisible) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题栏
	 */
	public void setTitle(String title) {
		titleText.setText(title);
	}

}
