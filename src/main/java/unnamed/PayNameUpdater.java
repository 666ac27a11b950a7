package unnamed;

import com.alvoria.activity.JK_DoPayActivity;

/**
 * Writes the order name into the payment view; run it on the UI thread.
 */
public class PayNameUpdater implements Runnable {
    public final JK_DoPayActivity activity;

    public PayNameUpdater(JK_DoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JK_DoPayActivity.getPayNameView(activity).setText("商品名称:" + JK_DoPayActivity.getOrderName(activity));
    }
}
