/*
 * Handles the withdrawal screen's back click by calling ToastUtil.finishWithResult with a result
 * from createResult that carries code 90001 and a user-back message, plus 90001 again and the
 * activity's result code.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.WalletCashWithdrawalActivity;

/**
 * 提现点击返回
 */
public class WithdrawalClickListener implements View.OnClickListener {
    public final WalletCashWithdrawalActivity activity;

    public WithdrawalClickListener(WalletCashWithdrawalActivity walletCashWithdrawalActivity) {
        this.activity = walletCashWithdrawalActivity;
    }

    @Override
    public void onClick(View view) {
        // 用户点击返回，返回码90001
        ToastUtil.finishWithResult(activity, ToastUtil.createResult(90001, "用户点击返回"), 90001, WalletCashWithdrawalActivity.getResultCode(activity));
    }
}
