/*
 * Runnable that shows a fixed signature-verification-failed toast through the set-password
 * activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_SetPayPassWordActivity;

/**
 * 功能：设置密码验签失败提示
 **/
public class SignFailedToastRunnable implements Runnable {
    public final JK_SetPayPassWordActivity activity;

    public SignFailedToastRunnable(JK_SetPayPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), "验签失败");
    }
}
