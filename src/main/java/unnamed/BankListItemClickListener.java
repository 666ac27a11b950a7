/*
 * Handles a tap on a bank in the binding activity's bank list. It shows the bank's name, attaches
 * its code to the same view and closes the selection dialog.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_BindingBankCardsActivity;
import com.alvoria.bean.BankListBean;
import com.alvoria.recyclerview.adapter.BaseRecyclerViewAdapter;

public class BankListItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    public final JK_BindingBankCardsActivity activity;

    public BankListItemClickListener(JK_BindingBankCardsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        BankListBean bean = (BankListBean) item;
        activity.selectBankText.setText(bean.getBankName());
        // The tag carries the bank code alongside the visible name, so the view holds both.
        activity.selectBankText.setTag(bean.getBankCode());
        JK_BindingBankCardsActivity.getSelectBankDialog(activity).dismiss();
    }
}
