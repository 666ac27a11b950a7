/*
 * Runnable that shows the captured QuickPayBindingBankBean's getMsg text through ToastUtil, using
 * the bind-card activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_BindingBankCardsActivity;
import com.alvoria.bean.QuickPayBindingBankBean;

public class ShowBindCardResultTask implements Runnable {
    public final JK_BindingBankCardsActivity activity;
    public final QuickPayBindingBankBean bean;
    
    public ShowBindCardResultTask(JK_BindingBankCardsActivity activity, QuickPayBindingBankBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    
    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
