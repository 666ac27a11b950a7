/*
 * Shows a fixed success toast for real-name authentication through the activity's application
 * context and reads nothing else from the activity.
 */
package unnamed;

import com.alvoria.activity.JK_RealNameAuthenticationActivity;

/**
 * 实名认证 成功
 */
public class RealNameSuccessTask implements Runnable {
    public final JK_RealNameAuthenticationActivity activity;

    public RealNameSuccessTask(JK_RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), "实名认证成功");
    }
}
