/*
 * Runnable that shows a fixed signature-verification-failed toast for
 * JK_UpdatePayPassWordActivity, using the activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_UpdatePayPassWordActivity;

public class SignVerifyFailToast implements Runnable {

    public final JK_UpdatePayPassWordActivity activity;

    public SignVerifyFailToast(JK_UpdatePayPassWordActivity jK_UpdatePayPassWordActivity) {
        this.activity = jK_UpdatePayPassWordActivity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), "验签失败");
    }
}
