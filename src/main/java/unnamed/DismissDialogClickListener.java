/*
 * Cancel handler for the SMS code dialog that dismisses the activity's smsDialog without
 * submitting the typed code.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    public final JK_QuickPayBindingBankCardsActivity activity;

    public DismissDialogClickListener(JK_QuickPayBindingBankCardsActivity activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.smsDialog.dismiss();
    }
}
