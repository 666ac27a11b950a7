/*
 * Holds an activity and a card-removal response and, when run, toasts the response's message.
 */
package unnamed;

import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.bean.BankCardRemoveBean;

/**
 * Shows the message returned after removing a bank card.
 */
public class BankCardRemoveTask implements Runnable {
    public final JK_MyBankCardListActivity activity;
    public final BankCardRemoveBean bean;

    public BankCardRemoveTask(JK_MyBankCardListActivity activity, BankCardRemoveBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The toast uses the application context rather than the activity itself, and its text is
        // exactly what getMsg returns.
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
