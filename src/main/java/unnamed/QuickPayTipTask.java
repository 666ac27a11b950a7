/*
 * Runnable that toasts the string it was built with, through the quick-pay order screen's
 * application context rather than the activity.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class QuickPayTipTask implements Runnable {
    public final JK_QuickPayOrderMentActivity activity;
    public final String str;

    public QuickPayTipTask(JK_QuickPayOrderMentActivity activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), str);
    }
}
