/*
 * Wraps a non-cancelable Dialog that shows an update prompt with a version name, a scrollable
 * message and action buttons. The constructor only captures the display. builder must run next,
 * because it inflates the layout and creates the Dialog that every other method uses. Setters
 * return this for chaining. Each button handler runs the caller's listener and then dismisses.
 * show reveals the negative button only if a negative listener was set.
 */
package cn.gardarel.refuel.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;

public class UpLoadAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView versionNameTv;
    private ImageView btn_neg;
    private Button btn_pos;
    private Button tvUpdate;
    /**
     * Read once in builder to size the dialog's background.
     */
    private Display display;
    /**
     * Set by the button setters; only showNegBtn is read, by setLayout.
     */
    private boolean showPosBtn = false, showNegBtn = false;


    public UpLoadAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public UpLoadAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_upload_alertdialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.upload_lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.upload_txt_title);
        txt_msg = (TextView) view.findViewById(R.id.upload_txt_msg);
        // Lets a long message scroll inside its own TextView.
        txt_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn_neg = (ImageView) view
                .findViewById(R.id.upload_btn_neg);
        btn_pos = (Button) view.findViewById(R.id.upload_btn_pos);
        versionNameTv = (TextView) view.findViewById(R.id.upload_txt_title_version_name);
        tvUpdate = (Button) view.findViewById(R.id.tvUpdate);
        // INVISIBLE keeps its space in the layout; it stays hidden until setNegativeButton has
        // been called and setLayout runs.
        btn_neg.setVisibility(View.INVISIBLE);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Both default to false; setCancelable and setCanceledOnTouchOutside can change them
        // afterwards.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public UpLoadAlertDialog setVersionName(String versionName){
        // Both branches write the given text; an empty string clears the label.
        if("".equals(versionName)){
            versionNameTv.setText("");
        }else{
            versionNameTv.setText(versionName);
        }
        return this;
    }
    public UpLoadAlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    /**
     * 对齐方式
     */
    public UpLoadAlertDialog setMessageGravity(int gravity) {
        txt_msg.setGravity(gravity);
        return this;
    }

    public UpLoadAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public UpLoadAlertDialog setCanceledOnTouchOutside(boolean cancelTouch) {
        dialog.setCanceledOnTouchOutside(cancelTouch);
        return this;
    }

    /**
     * The listener is called without a null check, then the dialog is dismissed after it returns.
     * The text argument is not applied to the button.
     */
    public UpLoadAlertDialog setPositiveButton(String text,
                                               final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Wires the tvUpdate button instead of btn_pos, with the same call-then-dismiss order.
     */
    public UpLoadAlertDialog setPositiveLocalButton(String text,
                                                    final View.OnClickListener listener) {
        showPosBtn = true;
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public UpLoadAlertDialog setNegativeButton(String text,
                                               final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Only ever raises the negative button to VISIBLE; it never hides it again.
     */
    private void setLayout() {
        if (showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs setLayout just before showing, so the button setters may be called in any order after
     * builder.
     */
    public void show() {
        setLayout();
        dialog.show();
    }


    public void dismiss(){
        setLayout();
        dialog.dismiss();
    }
}
