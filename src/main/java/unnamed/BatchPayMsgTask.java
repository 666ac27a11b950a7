/*
 * Shows the message carried by a batch payment order bean as a toast, using the withdrawal
 * activity's application context; the bean is fixed at construction and read only when run
 * executes.
 */
package unnamed;

import com.alvoria.activity.WalletCashWithdrawalActivity;
import com.alvoria.bean.BatchPayOrderBean;

/**
 * 批量打款后消息
 */
public class BatchPayMsgTask implements Runnable {
    public final WalletCashWithdrawalActivity activity;
    public final BatchPayOrderBean bean;

    public BatchPayMsgTask(WalletCashWithdrawalActivity activity, BatchPayOrderBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), bean.getMsg());
    }
}
