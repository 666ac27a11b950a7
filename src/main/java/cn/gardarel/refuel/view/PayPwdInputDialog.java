/*
 * Shows a dialog for entering the payment password through a PayPwdInputLayout. A completed
 * password goes to the OnJumpToActivityEventListener, and the close icon dismisses the dialog and
 * calls the listener's cancel method. Dismissing always clears the entry and hides the soft
 * keyboard, and show focuses the input, so each show starts with an empty, focused field.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.controller.PayPwdInputLayout;
import cn.gardarel.refuel.utils.AppUtils;

/**
 *  支付密码输入
 */
public class PayPwdInputDialog extends BaseDialog {
    private PayPwdInputLayout payPwdInputLayout;
    private static final int DELAY_TIME = 100;
    private OnJumpToActivityEventListener onJumpToActivityEventListener;
    public PayPwdInputDialog(@NonNull Context context) {
        super(context, R.style.PayPwdInputDialogStyle);
    }

    @Override
    protected View getLayoutView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_pwd_input, null);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Assigned only here, so show, dismiss and clearData need initView to have run first.
        payPwdInputLayout = rootView.findViewById(R.id.layout_pay_pwd_input);

        // Dismisses before calling onCancleClick, so the entry is already cleared when the
        // listener runs.
        rootView.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> {
            dismiss();
            if(onJumpToActivityEventListener!=null){
                onJumpToActivityEventListener.onCancleClick();
            }
        });

        // The listener is optional; with none set, a completed password is dropped.
        payPwdInputLayout.setOnPayPwdInputCompleteListener(this::pwdInputFinish);
    }

    private void pwdInputFinish(String pwd) {
        if (onJumpToActivityEventListener != null){
            onJumpToActivityEventListener.jumpToActivityEvent(pwd);
        }
    }

    @Override
    public void show() {
        super.show();
        // Focuses the input each time the dialog appears.
        payPwdInputLayout.getEditText().requestFocus();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        payPwdInputLayout.clearData();
        AppUtils.hideSoftInputMethod(mContext, payPwdInputLayout.getEditText());
    }

    public void clearData(){
        payPwdInputLayout.clearData();
    }

    /**
     * 输入完成后跳转的事件监听
     */
    public interface OnJumpToActivityEventListener {
        void jumpToActivityEvent(String pwd);
        void onCancleClick();
    }

    public void setOnJumpToActivityEventListener(OnJumpToActivityEventListener onJumpToActivityEventListener) {
        this.onJumpToActivityEventListener = onJumpToActivityEventListener;
    }

    /**
     * Any message, whatever its what value, refocuses the input and opens the soft keyboard.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            payPwdInputLayout.getEditText().requestFocus();
            AppUtils.showSoftInputMethod(mContext, payPwdInputLayout.getEditText());
        }
    };
}
