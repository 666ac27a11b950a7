/*
 * Back on the withdrawal password dialog only dismisses it. Nothing is submitted, and the digits
 * entered are not cleared here.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.WalletCashWithdrawalActivity;

/**
 * 提现：付款密码框的返回，只关闭密码框
 */
public class PasswordDialogBackListener implements View.OnClickListener {
    public final WalletCashWithdrawalActivity activity;

    public PasswordDialogBackListener(WalletCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WalletCashWithdrawalActivity.getPasswordDialog(activity).dismiss();
    }
}
