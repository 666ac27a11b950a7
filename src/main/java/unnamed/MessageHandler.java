package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JKLibPayMentActivity;

/**
 * Loading dialog of the pay-code screen: 1 hides it, 2 shows it; other codes do nothing. The
 * dialog is read when the message arrives, since it is built after this handler.
 */
public class MessageHandler extends Handler {
    public final JKLibPayMentActivity activity;

    public MessageHandler(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (JKLibPayMentActivity.getLoadingDialog(activity) == null) {
            return;
        }
        if (msg.what == 1) {
            JKLibPayMentActivity.getLoadingDialog(activity).dismiss();
        } else if (msg.what == 2) {
            JKLibPayMentActivity.getLoadingDialog(activity).show();
        }
    }
}
