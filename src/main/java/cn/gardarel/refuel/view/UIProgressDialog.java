/*
 * Builds a centred loading dialog from the purchase_loading layout, with a transparent,
 * wrap-content window. Callers can show an optional message line in it.
 */
package cn.gardarel.refuel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.gardarel.refuel.R;

public class UIProgressDialog extends Dialog {

	public UIProgressDialog(Context context, int theme) {
		super(context, theme);

	}
	/**
	 * Use this factory rather than the bare constructor: only here is the content view set, which
	 * setMessage needs to find tv_loading_msg.
	 */
	public static UIProgressDialog createDialog(Context context){
		UIProgressDialog customProgressDialog = new UIProgressDialog(context, R.style.Custom_Progress);
		View view = View.inflate(context, R.layout.purchase_loading, null);
		customProgressDialog.setContentView(view);
		Window window = customProgressDialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
	    attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attributes);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// Changes gravity on the window's attributes after setAttributes has already been called.
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}
	

    public void setMessage(String strMessage){
    	
      // Blank text and the two fixed loading strings listed are ignored, leaving the label as the
      // layout defines it. Any other text is written and the label made visible.
      if (strMessage != null && strMessage.trim().length() > 0 && !strMessage.equals("数据加载中") && !strMessage.equals("数据加载中...")) {
    	  ((TextView) findViewById(R.id.tv_loading_msg)).setText(strMessage);
    	  ((TextView) findViewById(R.id.tv_loading_msg)).setVisibility(View.VISIBLE);
      }
    	
    }

	
}
