/*
 * Runnable that shows a fixed toast meaning signature verification failed, using the
 * set-pay-password activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_SetPayPassWordActivity;

public class VerifyFailedRunnable implements Runnable {

    public final JK_SetPayPassWordActivity activity;

    public VerifyFailedRunnable(JK_SetPayPassWordActivity activity){this.activity = activity;}

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), "验签失败");
    }
}
