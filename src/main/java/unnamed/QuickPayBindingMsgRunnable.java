/*
 * When run, shows the message of a quick-pay bank-card binding bean as a toast, using the
 * application context of the binding activity held with it.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.bean.QuickPayBindingBankBean;

public class QuickPayBindingMsgRunnable implements Runnable {

    public final JK_QuickPayBindingBankCardsActivity activity;

    public final QuickPayBindingBankBean bean;

    public QuickPayBindingMsgRunnable(JK_QuickPayBindingBankCardsActivity activityVar, QuickPayBindingBankBean beanVar) {
        this.activity = activityVar;
        this.bean = beanVar;
    }

    @Override
    public void run() {
        // The text is read from the bean at run time, not when the runnable is built.
        ToastUtil.showToast(activity.getApplicationContext(), bean.getMsg());
    }
}
