/*
 * Click handler for the back action on the bind-card screen. It shows a user-return message with
 * code 90001, together with the result code read from the activity.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;

/**
 * 功能：绑定银行卡返回
 */
public class BankCardReturnListener implements View.OnClickListener {
    public final JK_QuickPayBindingBankCardsActivity activity;

    public BankCardReturnListener(JK_QuickPayBindingBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showWithCode(activity, "用户返回", 90001, 
            JK_QuickPayBindingBankCardsActivity.getResultCode(activity));
    }
}
