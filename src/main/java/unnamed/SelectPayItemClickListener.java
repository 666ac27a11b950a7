/*
 * Handles a tap on a bank card in the withdrawal screen's picker by storing the card number on the
 * activity, writing the card's label into the withdrawal text and closing the picker dialog.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.WalletCashWithdrawalActivity;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.recyclerview.adapter.BaseRecyclerViewAdapter;

/**
 * 提现：选中到账银行卡，显示“银行名 + 卡类型(尾号)”并关闭选择框
 */
public class SelectPayItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    public final WalletCashWithdrawalActivity activity;

    public SelectPayItemClickListener(WalletCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        BankCardListBean bean = (BankCardListBean) data;
        WalletCashWithdrawalActivity.setSelectedBankCardNo(activity, bean.getBankCardNo());
        String no = bean.getBankCardNo();
        // Keeps only the last four digits, so "6222021234" gives "1234"; a number of four or fewer
        // digits is shown whole.
        String tail = no.length() > 4 ? no.substring(no.length() - 4) : no;
        activity.withdrawTextView.setText(bean.getBankName()
                + ("1".equals(bean.getBankCardType()) ? "储蓄卡" : "信用卡") + "(" + tail + ")");
        activity.selectPayDialog.dismiss();
    }
}
