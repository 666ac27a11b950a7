/*
 * Copies the first card of the activity's bank card list into the activity: its card number and
 * token key become the selected card, and the withdraw text shows the bank name, a fixed card-type
 * label and the card's last four digits in brackets.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.bean.BankCardListBean;

public class BankCardInfoUpdater implements Runnable {
    public final JK_QuickPayOrderMentActivity activity;

    public BankCardInfoUpdater(JK_QuickPayOrderMentActivity quickPayOrderMentActivity) {
        this.activity = quickPayOrderMentActivity;
    }

    @Override
    public void run() {
        // Every read uses get(0), so the list must hold at least one card or this throws.
        JK_QuickPayOrderMentActivity.setSelectedBankCardNo(activity, ((BankCardListBean) JK_QuickPayOrderMentActivity.getBankCardList(activity).get(0)).getBankCardNo());
        JK_QuickPayOrderMentActivity.setSelectedBankCardId(activity, ((BankCardListBean) JK_QuickPayOrderMentActivity.getBankCardList(activity).get(0)).getTokenKey());
        // The suffix is substring(length - 4, length): for card number 6222021234567890 the text
        // ends in (7890). A card number shorter than four characters makes substring throw.
        JK_QuickPayOrderMentActivity.getWithdrawText(activity).setText(((BankCardListBean) JK_QuickPayOrderMentActivity.getBankCardList(activity).get(0)).getBankName()
                + "储蓄卡(" + ((BankCardListBean) JK_QuickPayOrderMentActivity.getBankCardList(activity).get(0)).getBankCardNo()
                .substring(((BankCardListBean) JK_QuickPayOrderMentActivity.getBankCardList(activity).get(0)).getBankCardNo().length() - 4,
                        ((BankCardListBean) JK_QuickPayOrderMentActivity.getBankCardList(activity).get(0)).getBankCardNo().length())
                + ")");
    }
}
