/*
 * Runnable that writes the activity's order number into its order-number view, preceded by a fixed
 * merchant-order-number label.
 */
package unnamed;

import com.alvoria.activity.JK_DoPayActivity;

public class OrderNoTextUpdater implements Runnable {
    public final JK_DoPayActivity activity;

    public OrderNoTextUpdater(JK_DoPayActivity jK_DoPayActivity) {
        this.activity = jK_DoPayActivity;
    }

    @Override
    public void run() {
        JK_DoPayActivity.getMorderNoView(activity).setText("商户订单号:" + JK_DoPayActivity.getOrderNo(activity));
    }
}
