/*
 * Runnable that toasts the collect screen's userInfo.msg, read when run rather than when created,
 * through the application context.
 */
package unnamed;

import com.alvoria.activity.CollectMoneyActivity;

public class PayErrorRunnable implements Runnable {
    public final CollectMoneyActivity activity;

    public PayErrorRunnable(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), activity.userInfo.msg);
    }
}
