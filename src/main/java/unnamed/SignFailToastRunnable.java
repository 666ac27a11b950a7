/*
 * Shows a toast on the application context saying signature verification failed (验签失败).
 */
package unnamed;

import com.alvoria.activity.JK_UpdateLogingPassWordActivity;

public class SignFailToastRunnable implements Runnable {
    public final JK_UpdateLogingPassWordActivity activity;

    public SignFailToastRunnable(JK_UpdateLogingPassWordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), "验签失败");
    }
}
