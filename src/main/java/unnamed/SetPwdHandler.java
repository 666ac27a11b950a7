/*
 * Handles messages on the looper of the thread that built it, so a message with what 1 or 2 posted
 * from any thread changes the password screen's loading dialog on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_SetLogingPassWordActivity;

/**
 * Loading dialog of the screen: 1 hides it, 2 shows it; other codes do nothing.
 */
public class SetPwdHandler extends Handler {
    public final JK_SetLogingPassWordActivity activity;

    public SetPwdHandler(JK_SetLogingPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives before the dialog exists is dropped and is not kept for later.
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
