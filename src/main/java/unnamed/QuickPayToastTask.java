/*
 * Runnable that displays its constructor string as a toast, using the application context of the
 * quick-pay order screen.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class QuickPayToastTask implements Runnable {
    public final JK_QuickPayOrderMentActivity activity;
    public final String str;

    public QuickPayToastTask(JK_QuickPayOrderMentActivity activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), str);
    }
}
