/*
 * Handler that switches the password-update activity's dialog by message code. Code 1 dismisses
 * the dialog, code 2 shows it, and any other code is ignored. It runs on the looper of the thread
 * that constructs it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_UpdateLogingPassWordActivity;

public class UpdateLoginPwdHandler extends Handler {
    public final JK_UpdateLogingPassWordActivity activity;
    
    public UpdateLoginPwdHandler(JK_UpdateLogingPassWordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                JK_UpdateLogingPassWordActivity.getDialog(activity).dismiss();
                break;
            case 2:
                JK_UpdateLogingPassWordActivity.getDialog(activity).show();
                break;
            default:
                break;
        }
    }
}
