/*
 * On a click, finishes the bank-card binding activity with a result built from code 90001 and a
 * user-tapped-back message, passing the activity's stored result code along.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_BindingBankCardsActivity;

public class BindingBankCardsBackListener implements View.OnClickListener {

    public final JK_BindingBankCardsActivity activity;

    public BindingBankCardsBackListener(JK_BindingBankCardsActivity activityVar) {
        this.activity = activityVar;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.finishWithResult(activity, ToastUtil.buildResult(Integer.valueOf(90001), "用户点击返回"), 90001, JK_BindingBankCardsActivity.getResultCode(activity));
    }
}
