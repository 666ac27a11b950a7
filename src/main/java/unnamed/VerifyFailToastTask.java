/*
 * When run, shows the fixed toast "验签失败" through the pay-password activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_PayPassWordTypeActivity;

public class VerifyFailToastTask implements Runnable {
    public final JK_PayPassWordTypeActivity activity;

    public VerifyFailToastTask(JK_PayPassWordTypeActivity jK_PayPassWordTypeActivity) {
        this.activity = jK_PayPassWordTypeActivity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.activity.getApplicationContext(), "验签失败");
    }
}
