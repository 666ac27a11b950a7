/*
 * Handler that switches the quick-pay activity's loading dialog by message code. Code 1 dismisses
 * the dialog, code 2 shows it, and other codes are ignored. The no-argument Handler constructor
 * binds it to the looper of the constructing thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class QuickPayHandler extends Handler {
    public final JK_QuickPayOrderMentActivity activity;
    
    public QuickPayHandler(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        
            case 1:
                JK_QuickPayOrderMentActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                JK_QuickPayOrderMentActivity.getLoadingDialog(activity).show();
                break;
            default:
                break;
        }
    }
}
