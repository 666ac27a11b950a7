/*
 * Runnable that toasts the given MainBean's message, read when run, on the pay-password update
 * screen through its application context.
 */
package unnamed;

import com.alvoria.activity.JK_UpdatePayPassWordActivity;
import com.alvoria.bean.MainBean;

public class PayPassWordMsgTask implements Runnable {
    public final JK_UpdatePayPassWordActivity activity;
    public final MainBean bean;

    public PayPassWordMsgTask(JK_UpdatePayPassWordActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
