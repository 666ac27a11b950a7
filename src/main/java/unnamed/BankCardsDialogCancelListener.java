/*
 * Closes the bank selection dialog of the binding activity when its cancel view is clicked.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_BindingBankCardsActivity;

public class BankCardsDialogCancelListener implements View.OnClickListener {
    public final JK_BindingBankCardsActivity activity;

    public BankCardsDialogCancelListener(JK_BindingBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JK_BindingBankCardsActivity.getSelectBankDialog(activity).dismiss();
    }
}
