/*
 * Click handler that closes the bank list dialog of the bind-card activity. The dialog is fetched
 * through the activity's static accessor on each click.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;

/**
 * 功能：关闭银行列表
 **/
public class BankDialogDismissListener implements View.OnClickListener {
    public final JK_QuickPayBindingBankCardsActivity activity;

    public BankDialogDismissListener(JK_QuickPayBindingBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JK_QuickPayBindingBankCardsActivity.getBankListDialog(activity).dismiss();
    }
}
