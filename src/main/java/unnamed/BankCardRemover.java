/*
 * Runnable for a successful unbind. It toasts the server's message, drops the row at the
 * activity's selected position, and refreshes the adapter.
 */
package unnamed;

import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.bean.BankCardRemoveBean;

/**
 * 解绑成功：提示消息，把该卡从列表中移除
 */
public class BankCardRemover implements Runnable {
    public final JK_MyBankCardListActivity activity;
    public final BankCardRemoveBean bean;

    public BankCardRemover(JK_MyBankCardListActivity activity, BankCardRemoveBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
        int position = activity.selectedPosition;
        // A negative or out-of-range position removes nothing (for example, 3 when only 3 cards
        // remain), yet the toast and refresh still run.
        if (position >= 0 && position < activity.bankCardList.size()) {
            activity.bankCardList.remove(position);
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
