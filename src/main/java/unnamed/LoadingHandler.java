/*
 * Handler that shows or hides the payment activity's loading dialog when it gets messages, on the
 * looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/**
 * 功能：加载框 显示/关闭
 **/
public class LoadingHandler extends Handler {
    public final JKLibTowardsHimPayMentActivity activity;

    public LoadingHandler(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 1 dismisses the dialog and a what of 2 shows it; any other code is ignored.
        switch (msg.what) {
            case 1:
                JKLibTowardsHimPayMentActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                JKLibTowardsHimPayMentActivity.getLoadingDialog(activity).show();
                break;
        }
    }
}
