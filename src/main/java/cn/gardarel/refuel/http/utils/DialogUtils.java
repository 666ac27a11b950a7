/*
 * Builds the loading dialog in code, with no layout resource. It is a vertical box holding a
 * spinner and the message on a rounded, translucent black background. show() looks up the Activity
 * behind the dialog's context and skips showing when there is none or it is finishing.
 */
package cn.gardarel.refuel.http.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求时的加载框。
 */
public class DialogUtils {

    /**
     * 居中的转圈加上提示文字，不可点外部取消；宿主界面已关闭时show()不再显示。
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16dp in pixels. Example: at density 3.0, pad is 48 px, giving 96 px side padding and a
        // 24 px corner radius.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setText(msg);
        layout.addView(tvMsg);

        Dialog dialog = new Dialog(context) {
            @Override
            public void show() {
                Activity activity = findActivity(getContext());
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                super.show();
            }
        };
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The back key can still dismiss it; only taps outside are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the rounded box visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers, such as a theme wrapper around an Activity, until one is an Activity.
        // An application context ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
