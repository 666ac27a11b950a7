/*
 * Handles a tap on a bank card in the quick-pay selection dialog. It stores the card number and
 * token key as the activity's selection, shows the bank name and the card's last four digits in
 * the withdraw text, and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.recyclerview.adapter.BaseRecyclerViewAdapter;

public class BankCardItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    public final JK_QuickPayOrderMentActivity activity;

    public BankCardItemClickListener(JK_QuickPayOrderMentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        BankCardListBean bean = (BankCardListBean) item;
        JK_QuickPayOrderMentActivity.setSelectedBankCardNo(activity, bean.getBankCardNo());
        // The card's token key, not its number, is stored as the selected card id.
        JK_QuickPayOrderMentActivity.setSelectedBankCardId(activity, bean.getTokenKey());
        // The label is the bank name, 储蓄卡, then the last four characters in parentheses. A number
        // ending in 6789 gives "…储蓄卡(6789)". The card number must have at least four characters,
        // or substring throws.
        JK_QuickPayOrderMentActivity.getWithdrawText(activity).setText(bean.getBankName()
                + "储蓄卡(" +
                bean.getBankCardNo().substring(bean.getBankCardNo().length() - 4,
                        bean.getBankCardNo().length()) + ")");
        LogUtil.logError("bean", bean.getBankCardNo());
        JK_QuickPayOrderMentActivity.getSelectPayDialog(activity).dismiss();
    }
}
