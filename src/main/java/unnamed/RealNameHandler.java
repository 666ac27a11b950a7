/*
 * Shows or hides the real-name screen's loading dialog on the handler's thread: what 2 shows it,
 * what 1 dismisses it, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_RealNameAuthenticationActivity;

public class RealNameHandler extends Handler {
    public final JK_RealNameAuthenticationActivity activity;

    /**
     * The no-argument Handler constructor ties message handling to the looper of the creating
     * thread.
     */
    public RealNameHandler(JK_RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                JK_RealNameAuthenticationActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                JK_RealNameAuthenticationActivity.getLoadingDialog(activity).show();
                break;
        }
    }
}
