/*
 * Delete-click handler for a card row. It builds an unbind confirmation dialog whose positive
 * button runs a BankCardActionListener bound to that row's position, stores the dialog on the
 * activity, and queues a UI-thread task with the holder.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.adapter.BankCardListAdapter;

/**
 * 我的银行卡：点“删除”时询问是否解绑该卡，确定后发送解绑请求
 */
public class BankCardItemListener implements BankCardListAdapter.ItemClickListener {
    public final JK_MyBankCardListActivity activity;

    public BankCardItemListener(JK_MyBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        final BankCardListHolder holder = new BankCardListHolder(activity);
        // The position is captured here, so the action targets the row that was clicked.
        final BankCardActionListener action = new BankCardActionListener(holder, position);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定解绑该银行卡吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> action.onClick(v))
                .create();
        // The dialog is stored before the task is queued; the negative button has a null listener,
        // so it only closes the dialog.
        activity.confirmDialog = dialog;
        activity.runOnUiThread(new ShowDialogTask(holder));
    }
}
