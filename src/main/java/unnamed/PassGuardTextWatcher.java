/*
 * Watches the withdrawal password box and waits until it holds six characters. It then finds the
 * selected card's token, closes the password dialog and submits the withdrawal with the box's
 * hash.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvoria.activity.WalletCashWithdrawalActivity;
import com.alvoria.bean.BankCardListBean;

/**
 * 提现：付款密码输入满 6 位时关闭密码框并提交提现（密码框的摘要和所选银行卡的 tokenKey）
 */
public class PassGuardTextWatcher implements TextWatcher {
    public final WalletCashWithdrawalActivity activity;

    public PassGuardTextWatcher(WalletCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a length of exactly six goes on; any other length returns without action.
        if (WalletCashWithdrawalActivity.getPassGuardEdit(activity).getText().toString().length() != 6) {
            return;
        }
        // The token stays empty when the list is null or no card number matches. If card numbers
        // repeat, the last match wins.
        String token = "";
        String cardNo = WalletCashWithdrawalActivity.getSelectedBankCardNo(activity);
        if (activity.bankCardList != null) {
            for (BankCardListBean card : activity.bankCardList) {
                if (card.getBankCardNo() != null && card.getBankCardNo().equals(cardNo)) {
                    token = card.getTokenKey();
                }
            }
        }
        WalletCashWithdrawalActivity.getPasswordDialog(activity).dismiss();
        WalletCashWithdrawalActivity.requestWithdraw(activity, WalletCashWithdrawalActivity.getPassGuardEdit(activity).getMD5(), token);
    }
}
