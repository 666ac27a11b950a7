/*
 * Shows or hides the collect-money screen's loading dialog by message code: 1 dismisses it, 2
 * shows it, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.CollectMoneyActivity;

public class CollectHandler extends Handler {
    public final CollectMoneyActivity activity;

    /**
     * handleMessage runs on the looper of the thread that built this handler, through the implicit
     * super().
     */
    public CollectHandler(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                CollectMoneyActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                CollectMoneyActivity.getLoadingDialog(activity).show();
                break;
        }
    }
}
