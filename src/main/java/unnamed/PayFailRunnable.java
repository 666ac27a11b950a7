/*
 * Runnable that toasts 验签失败 ('signature check failed') for the collect screen through its
 * application context.
 */
package unnamed;

import com.alvoria.activity.CollectMoneyActivity;

public class PayFailRunnable implements Runnable {
    public final CollectMoneyActivity activity;

    public PayFailRunnable(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), "验签失败");
    }
}
