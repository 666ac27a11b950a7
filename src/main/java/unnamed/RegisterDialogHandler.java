/*
 * Handler keyed on message codes; handling runs on the Looper of the thread that constructed it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_RegisterActivity;

/**
 * Shows or dismisses the register page's loading dialog.
 */
public class RegisterDialogHandler extends Handler {
    public final JK_RegisterActivity activity;

    public RegisterDialogHandler(JK_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 dismisses and 2 shows. Case 2 has no break and continues into default, which only
        // breaks, so other codes do nothing.
        switch (msg.what) {
            case 1:
                JK_RegisterActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                JK_RegisterActivity.getLoadingDialog(activity).show();
            default:
                break;
        }
    }
}
