/*
 * When run, it reads the message from the stored quick-pay binding bean and shows it as a toast
 * using the binding activity's application context, not the activity itself.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.bean.QuickPayBindingBankBean;

public class QuickPayBindingMsgRunnableSecond implements Runnable {

    public final JK_QuickPayBindingBankCardsActivity activity;

    public final QuickPayBindingBankBean bean;

    public QuickPayBindingMsgRunnableSecond(JK_QuickPayBindingBankCardsActivity activityVar, QuickPayBindingBankBean beanVar) {
        this.activity = activityVar;
        this.bean = beanVar;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), bean.getMsg());
    }
}
