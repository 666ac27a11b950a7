/*
 * Runnable that toasts 验签失败 ('signature check failed') for the pay-password update screen through
 * its application context.
 */
package unnamed;

import com.alvoria.activity.JK_UpdatePayPassWordActivity;

public class UpdatePayPassWordSignFailTask implements Runnable {
    public final JK_UpdatePayPassWordActivity activity;

    public UpdatePayPassWordSignFailTask(JK_UpdatePayPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), "验签失败");
    }
}
