/*
 * Shows a fixed verification-failure toast, using the application context of the pay-password
 * screen.
 */
package unnamed;

import com.alvoria.activity.JK_PayPassWordTypeActivity;

public class ShowPassWordVerifyFailTask implements Runnable {
    public final JK_PayPassWordTypeActivity activity;

    public ShowPassWordVerifyFailTask(JK_PayPassWordTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), "验签失败");
    }
}
