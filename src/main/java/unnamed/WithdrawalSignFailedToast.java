/*
 * Shows a fixed toast saying signature verification failed, using the withdrawal activity's
 * application context.
 */
package unnamed;

import com.alvoria.activity.WalletCashWithdrawalActivity;

public class WithdrawalSignFailedToast implements Runnable {
    public final WalletCashWithdrawalActivity activity;

    public WithdrawalSignFailedToast(WalletCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.activity.getApplicationContext(), "验签失败");
    }
}
