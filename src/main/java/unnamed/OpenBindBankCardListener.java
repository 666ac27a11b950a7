/*
 * On click, opens the card binding screen, passing the withdrawal activity's org, user, key pair
 * and result code as extras. It then closes the pay selection dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_BindingBankCardsActivity;
import com.alvoria.activity.WalletCashWithdrawalActivity;

public class OpenBindBankCardListener implements View.OnClickListener {
    public final WalletCashWithdrawalActivity activity;

    public OpenBindBankCardListener(WalletCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(this.activity, JK_BindingBankCardsActivity.class);
        it.putExtra("orgNo", WalletCashWithdrawalActivity.getOrgNo(this.activity));
        it.putExtra("userId", WalletCashWithdrawalActivity.getUserId(this.activity));
        it.putExtra("private_key", WalletCashWithdrawalActivity.getPrivateKey(this.activity));
        it.putExtra("public_Key", WalletCashWithdrawalActivity.getPublicKey(this.activity));
        it.putExtra("resultCode", WalletCashWithdrawalActivity.getResultCode(this.activity));
        // The result code also serves as the request code. Because it is unboxed here, a null
        // result code throws NullPointerException.
        this.activity.startActivityForResult(it, WalletCashWithdrawalActivity.getResultCode(this.activity).intValue());
        this.activity.selectPayDialog.dismiss();
    }
}
