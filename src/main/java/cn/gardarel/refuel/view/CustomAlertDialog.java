/*
 * builder() must be called before anything else, because it is the only place that inflates the
 * layout, fills the four view fields and creates the Dialog. Each setter then fills one part,
 * makes it visible and returns this for chaining. The two button setters share setButton, which
 * wraps the caller's listener so the dialog is dismissed once that listener has run.
 */
package cn.gardarel.refuel.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.gardarel.refuel.R;

/**
 * A confirm dialog built in a chain: new CustomAlertDialog(ctx).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show(). Either button runs its listener, then
 * closes the dialog; a button without a text set stays hidden.
 */
public class CustomAlertDialog {
    private final Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mBtnPositive;
    private TextView mBtnNegative;

    public CustomAlertDialog(Context context) {
        mContext = context;
    }

    public CustomAlertDialog builder() {
        // The view is inflated with a null parent because the Dialog, not an existing view tree,
        // becomes its container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_custom_alert_dialog, null);
        mTvTitle = view.findViewById(R.id.tv_alert_title);
        mTvMsg = view.findViewById(R.id.tv_alert_msg);
        mBtnPositive = view.findViewById(R.id.btn_alert_positive);
        mBtnNegative = view.findViewById(R.id.btn_alert_negative);
        // Every part starts hidden, so only the parts that get a setter call appear.
        mTvTitle.setVisibility(View.GONE);
        mTvMsg.setVisibility(View.GONE);
        mBtnPositive.setVisibility(View.GONE);
        mBtnNegative.setVisibility(View.GONE);
        mDialog = new Dialog(mContext, R.style.DialogTheme);
        mDialog.setContentView(view);
        return this;
    }

    public CustomAlertDialog setTitle(String title) {
        // A null or empty title falls back to the default title text.
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomAlertDialog setMsg(String msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Empty text falls back to the default label, and a null listener is allowed.
        return setButton(mBtnPositive, TextUtils.isEmpty(text) ? "确定" : text, listener);
    }

    public CustomAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(mBtnNegative, TextUtils.isEmpty(text) ? "取消" : text, listener);
    }

    private CustomAlertDialog setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The caller's listener runs before dismiss, so it still sees the dialog open; with a null
        // listener the tap only closes the dialog.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            mDialog.dismiss();
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
