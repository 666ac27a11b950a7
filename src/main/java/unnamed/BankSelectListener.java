/*
 * Item-click handler for the bank list. It copies the chosen bank's name into the activity's bank
 * name text, stores the bank code as that view's tag, and then closes the list dialog.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.bean.BankListBean;
import com.alvoria.recyclerview.adapter.BaseRecyclerViewAdapter;

/**
 * 功能：选择银行
 **/
public class BankSelectListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    public final JK_QuickPayBindingBankCardsActivity activity;

    public BankSelectListener(JK_QuickPayBindingBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast expects the adapter to pass BankListBean items; any other type throws
        // ClassCastException.
        BankListBean bankListBean = (BankListBean) data;
        activity.bankNameText.setText(bankListBean.getBankName());
        activity.bankNameText.setTag(bankListBean.getBankCode());
        JK_QuickPayBindingBankCardsActivity.getBankListDialog(activity).dismiss();
    }
}
