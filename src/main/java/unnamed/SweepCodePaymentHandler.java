/*
 * Maps handler messages to the sweep-code payment activity's dialog: what 1 dismisses it, what 2
 * shows it, and any other code does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_SweepCodePaymentActivity;

public class SweepCodePaymentHandler extends Handler {

    public final JK_SweepCodePaymentActivity activity;

    public SweepCodePaymentHandler(JK_SweepCodePaymentActivity activityVar) {
        this.activity = activityVar;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dialog is null-checked on each message, so a message that arrives while the
                // activity has no dialog is skipped instead of throwing.
                if (JK_SweepCodePaymentActivity.getDialog(activity) != null) {
                    JK_SweepCodePaymentActivity.getDialog(activity).dismiss();
                }
                break;
            case 2:
                if (JK_SweepCodePaymentActivity.getDialog(activity) != null) {
                    JK_SweepCodePaymentActivity.getDialog(activity).show();
                }
                break;
        }
    }
}
