/*
 * Shows or hides the activity's loadingDialog from messages: what 1 dismisses it, 2 shows it,
 * other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;

/**
 * Loading dialog of the screen: 1 hides it, 2 shows it; other codes do nothing.
 */
public class ActivityMessageHandler extends Handler {
    public final JK_QuickPayBindingBankCardsActivity activity;

    public ActivityMessageHandler(JK_QuickPayBindingBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // While the dialog is null every message is dropped, not queued for later.
        if (activity.loadingDialog == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.loadingDialog.dismiss();
                break;
            case 2:
                activity.loadingDialog.show();
                break;
            default:
                break;
        }
    }
}
