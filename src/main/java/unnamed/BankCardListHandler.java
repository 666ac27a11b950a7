/*
 * Shows or hides the bank card list's loading dialog in response to message codes sent to this
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_MyBankCardListActivity;

public class BankCardListHandler extends Handler {
    public final JK_MyBankCardListActivity activity;

    public BankCardListHandler(JK_MyBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 dismisses and 2 shows; any other code is ignored, and handling runs on the Looper
        // of the thread that constructed the handler.
        switch (msg.what) {
            case 1:
                JK_MyBankCardListActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                JK_MyBankCardListActivity.getLoadingDialog(activity).show();
                break;

            default:
                break;
        }
    }
}
