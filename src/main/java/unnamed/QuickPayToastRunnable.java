/*
 * Runnable that shows a given message as a toast for JK_QuickPayOrderMentActivity, passing
 * ToastUtil the activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class QuickPayToastRunnable implements Runnable {
    public final JK_QuickPayOrderMentActivity activity;
    public final String message;

    public QuickPayToastRunnable(JK_QuickPayOrderMentActivity quickPayOrderMentActivity, String str) {
        this.activity = quickPayOrderMentActivity;
        this.message = str;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), message);
    }
}
