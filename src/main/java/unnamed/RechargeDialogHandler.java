/*
 * Shows or hides the recharge page's loading dialog by message code: what 2 shows it, what 1
 * dismisses it, and any other value is ignored. Messages run on the looper of the thread that
 * built this Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.RechargeActivity;

/**
 * 加载框显示与隐藏
 */
public class RechargeDialogHandler extends Handler {

    public final RechargeActivity activity;

    public RechargeDialogHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                RechargeActivity.getLoadingDialog(activity).show();

                break;
            case 1:
                RechargeActivity.getLoadingDialog(activity).dismiss();
                break;
            default:
                break;
        }
    }
}
