/*
 * When run, shows the verification-failed toast through ToastUtil, using the activity's
 * application context rather than the activity itself.
 */
package unnamed;

import com.alvoria.activity.CollectMoneyActivity;

public class VerifyFailRunnable implements Runnable {
    public final CollectMoneyActivity activity;

    public VerifyFailRunnable(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), "验签失败");
    }
}
