/*
 * Runnable that shows the activity's recharge amount in its pay-money view, formatted by
 * AmountParser and preceded by the yuan sign.
 */
package unnamed;

import com.alvoria.activity.JK_DoPayActivity;

public class PriceTextUpdater implements Runnable {
    public final JK_DoPayActivity activity;

    public PriceTextUpdater(JK_DoPayActivity jK_DoPayActivity) {
        this.activity = jK_DoPayActivity;
    }

    @Override
    public void run() {
        JK_DoPayActivity.getPayMoneyView(activity).setText("￥" + AmountParser.format(JK_DoPayActivity.getRechargeAmount(activity)));
    }
}
