/*
 * Runnable that toasts the message carried by a bank-card binding response, using the activity's
 * application context, so it can be posted to the UI thread.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.bean.QuickPayBindingBankBean;

public class ShowMessageRunnable implements Runnable {
    public final JK_QuickPayBindingBankCardsActivity activity;
    public final QuickPayBindingBankBean bean;

    public ShowMessageRunnable(JK_QuickPayBindingBankCardsActivity activity, QuickPayBindingBankBean bindingBankCardBean) {
        this.activity = activity;
        this.bean = bindingBankCardBean;
    }

    @Override
    public void run() {
        ToastUtil.show(this.activity.getApplicationContext(), this.bean.getMsg());
    }
}
