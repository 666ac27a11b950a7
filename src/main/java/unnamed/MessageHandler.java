package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JKLibPayMentActivity;
import com.alvoria.activity.JK_BindingBankCardsActivity;

/**
 * Loading dialog of the pay-code and bind-card screens: 1 hides it, 2 shows it; other codes do
 * nothing. The dialog is read when the message arrives, since it is built after this handler.
 */
public class MessageHandler extends Handler {
    public final JKLibPayMentActivity payMentActivity;
    public final JK_BindingBankCardsActivity bindingActivity;

    public MessageHandler(JKLibPayMentActivity activity) {
        this.payMentActivity = activity;
        this.bindingActivity = null;
    }

    public MessageHandler(JK_BindingBankCardsActivity activity) {
        this.payMentActivity = null;
        this.bindingActivity = activity;
    }

    public Dialog loadingDialog() {
        return payMentActivity != null ? JKLibPayMentActivity.getLoadingDialog(payMentActivity)
                : JK_BindingBankCardsActivity.getLoadingDialog(bindingActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        Dialog dialog = loadingDialog();
        if (dialog == null) {
            return;
        }
        if (msg.what == 1) {
            dialog.dismiss();
        } else if (msg.what == 2) {
            dialog.show();
        }
    }
}
