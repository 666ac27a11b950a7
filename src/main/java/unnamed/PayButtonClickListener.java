/*
 * Confirm button of the balance-pay password dialog. Empty input and input that is not six
 * characters long each get a toast and leave the dialog open; six characters close it and submit.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_MPayActivity;

/**
 * 余额支付：付款密码确定按钮，密码为6位时关闭密码框并提交支付
 */
public class PayButtonClickListener implements View.OnClickListener {
    public final JK_MPayActivity activity;

    public PayButtonClickListener(JK_MPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pwd = JK_MPayActivity.getPasswordEdit(activity).getText().toString();
        // The empty check comes first, so an empty box gets its own message instead of the length
        // one.
        if (pwd.equals("")) {
            ToastUtil.show(activity, "付款密码不能为空");
        } else if (pwd.length() != 6) {
            ToastUtil.show(activity, "付款密码为6位");
        } else {
            activity.passwordDialog.dismiss();
            // The hashed value of the edit box is sent, never the plain text.
            JK_MPayActivity.doSubmitPayment(activity, JK_MPayActivity.getPasswordEdit(activity).getMD5());
        }
    }
}
