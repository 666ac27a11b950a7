/*
 * Runs dialog changes for the payment activity on the handler's thread: what 1 hides the loading
 * dialog, 2 shows it, 3 shows the tip dialog, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_MPayActivity;

public class MPayHandler extends Handler {
    public final JK_MPayActivity activity;

    /**
     * The default Handler constructor ties message handling to the looper of the thread that
     * creates this handler.
     */
    public MPayHandler(JK_MPayActivity jk_mPayActivity) {
        this.activity = jk_mPayActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (JK_MPayActivity.getLoadingDialog(activity) != null) {
                    JK_MPayActivity.getLoadingDialog(activity).dismiss();
                }
                break;
            case 2:
                if (JK_MPayActivity.getLoadingDialog(activity) != null) {
                    JK_MPayActivity.getLoadingDialog(activity).show();
                }
                break;
            case 3:
                activity.tipDialog.show();
                break;
        }
    }
}
