/*
 * Runnable that shows a fixed signature-verification-failed toast for
 * JK_QuickPayOrderMentActivity, using the activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class SignVerifyFailRunnable2 implements Runnable {
    public final JK_QuickPayOrderMentActivity activity;

    public SignVerifyFailRunnable2(JK_QuickPayOrderMentActivity quickPayOrderMentActivity) {
        this.activity = quickPayOrderMentActivity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), "验签失败");
    }
}
