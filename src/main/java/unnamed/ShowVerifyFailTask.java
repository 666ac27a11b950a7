/*
 * Shows a fixed verification-failure toast, using the application context of the login-password
 * screen.
 */
package unnamed;

import com.alvoria.activity.JK_SetLogingPassWordActivity;

public class ShowVerifyFailTask implements Runnable {
    public final JK_SetLogingPassWordActivity activity;

    public ShowVerifyFailTask(JK_SetLogingPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), "验签失败");
    }
}
