/*
 * Shows or hides the password screen's loading dialog on this handler's thread, according to the
 * message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_PayPassWordTypeActivity;

public class PassWordDialogHandler extends Handler {
    public final JK_PayPassWordTypeActivity activity;

    public PassWordDialogHandler(JK_PayPassWordTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 2 shows the dialog and code 1 dismisses it. Any other code is ignored, so senders
        // must use exactly these two values.
        switch (msg.what) {
            case 2:
                JK_PayPassWordTypeActivity.getLoadingDialog(activity).show();
                break;
            case 1:
                JK_PayPassWordTypeActivity.getLoadingDialog(activity).dismiss();
                break;
            default:
                break;
        }
    }
}
