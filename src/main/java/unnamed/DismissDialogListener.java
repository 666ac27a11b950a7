/*
 * Closes the withdrawal activity's pay selection dialog on click; that dialog field must be set by
 * then.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.WalletCashWithdrawalActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final WalletCashWithdrawalActivity activity;

    public DismissDialogListener(WalletCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectPayDialog.dismiss();
    }
}
