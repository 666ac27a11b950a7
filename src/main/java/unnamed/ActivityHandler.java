/*
 * Shows or hides the withdrawal screen's waitDialog from messages: what 1 dismisses it, 2 shows
 * it, other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.WalletCashWithdrawalActivity;

/**
 * Wait dialog of the withdrawal screen: 1 hides it, 2 shows it; other codes do nothing.
 */
public class ActivityHandler extends Handler {
    public final WalletCashWithdrawalActivity activity;

    public ActivityHandler(WalletCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // While the dialog is null every message is dropped, not queued for later.
        if (activity.waitDialog == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.waitDialog.dismiss();
                break;
            case 2:
                activity.waitDialog.show();
                break;
            default:
                break;
        }
    }
}
