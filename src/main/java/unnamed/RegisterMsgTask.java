/*
 * Runnable that, when run, toasts the message of a register-page response through the activity's
 * application context.
 */
package unnamed;

import com.alvoria.activity.JK_RegisterActivity;
import com.alvoria.bean.MainBean;

public class RegisterMsgTask implements Runnable {
    public final JK_RegisterActivity activity;
    public final MainBean bean;

    public RegisterMsgTask(JK_RegisterActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
