/*
 * Confirm handler for the SMS code dialog: an empty code field shows a toast meaning the
 * verification code cannot be empty; otherwise the typed code and the bean's token key go to the
 * activity's submitSmsCode.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.bean.QuickPayBindingBankBean;

public class BindCardClickListener implements View.OnClickListener {

    public final JK_QuickPayBindingBankCardsActivity activity;
    public final QuickPayBindingBankBean bean;

    public BindCardClickListener(JK_QuickPayBindingBankCardsActivity activity, QuickPayBindingBankBean bean){this.activity = activity;this.bean = bean;}

    @Override
    public void onClick(View v) {
        // Only the exact empty string is rejected; a code made of spaces is passed to
        // submitSmsCode unchanged.
        if (activity.smsCodeEdit.getText().toString().equals("")) {
            ToastUtil.show(activity.getApplicationContext(), "验证码不能为空");
        } else {
            activity.submitSmsCode(activity.smsCodeEdit.getText().toString(), bean.getTokenKey());
        }
    }
}
