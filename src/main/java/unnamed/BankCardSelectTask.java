/*
 * Preselects the first bound bank card on the withdrawal screen. It hands that card's number and
 * token key to the activity's static setters and shows the bank name with the card's last four
 * digits. With an empty list nothing changes.
 */
package unnamed;

import com.alvoria.activity.WalletCashWithdrawalActivity;

/**
 * 默认选择绑定的银行卡
 */
public class BankCardSelectTask implements Runnable {
    public final WalletCashWithdrawalActivity activity;

    public BankCardSelectTask(WalletCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.bankCardList.size() > 0) {
            // 取第一张银行卡，显示银行名与卡号后四位
            WalletCashWithdrawalActivity.setSelectedBankCardNo(activity, activity.bankCardList.get(0).getBankCardNo());
            WalletCashWithdrawalActivity.setPayResult(activity, activity.bankCardList.get(0).getTokenKey());
            // The card number needs at least four characters for the substring; bank "Bank" with
            // card "6222001234" shows "Bank(1234)".
            activity.withdrawTextView.setText(activity.bankCardList.get(0).getBankName()+"("+activity.bankCardList.get(0).getBankCardNo().substring(activity.bankCardList.get(0).getBankCardNo().length() - 4, activity.bankCardList.get(0).getBankCardNo().length())+")");
        }
    }
}
