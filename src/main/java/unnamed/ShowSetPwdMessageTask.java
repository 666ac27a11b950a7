/*
 * Shows the bean's message as a toast, then starts the verify-code countdown on the screen's
 * send-SMS button.
 */
package unnamed;

import com.alvoria.activity.JK_SetLogingPassWordActivity;
import com.alvoria.bean.MainBean;

public class ShowSetPwdMessageTask implements Runnable {
    public final JK_SetLogingPassWordActivity activity;
    public final MainBean bean;

    public ShowSetPwdMessageTask(JK_SetLogingPassWordActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), bean.getMsg());
        // 1000 * 60 ms gives a 60-second countdown that ticks once per second.
        new VerifyCodeCountDownTimer(JK_SetLogingPassWordActivity.getSendSmsButton(activity), 1000 * 60, 1000).start();
    }
}
