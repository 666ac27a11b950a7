/*
 * Shows the message carried by the given bean as a toast, using the application context of the
 * login-password screen.
 */
package unnamed;

import com.alvoria.activity.JK_SetLogingPassWordActivity;
import com.alvoria.bean.MainBean;

public class ShowLoginPwdMessageTask implements Runnable {
    public final JK_SetLogingPassWordActivity activity;
    public final MainBean bean;

    public ShowLoginPwdMessageTask(JK_SetLogingPassWordActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), bean.getMsg());
    }
}
