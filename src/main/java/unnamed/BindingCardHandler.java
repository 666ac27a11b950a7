/*
 * Shows or hides the bank-card binding screen's loading dialog by message code: 1 dismisses it, 2
 * shows it, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_BindingBankCardsActivity;

public class BindingCardHandler extends Handler {
    public final JK_BindingBankCardsActivity activity;

    /**
     * The implicit super() ties this handler to the looper of the thread that constructs it.
     */
    public BindingCardHandler(JK_BindingBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                JK_BindingBankCardsActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                JK_BindingBankCardsActivity.getLoadingDialog(activity).show();
                break;
        }
    }
}
