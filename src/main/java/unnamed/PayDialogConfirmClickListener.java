/*
 * Confirm handler for the quick-pay password dialog. An empty or wrong-length entry gets a toast.
 * A valid entry closes the dialog, then submits payment with the entry's MD5 and the selected bank
 * card id.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class PayDialogConfirmClickListener implements View.OnClickListener {
    public final JK_QuickPayOrderMentActivity activity;
    
    public PayDialogConfirmClickListener(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The empty check comes first, so an empty field gets its own message rather than the
        // length message.
        if (JK_QuickPayOrderMentActivity.getPasswordEdit(activity).getText().toString().equals("")) {
            ToastUtil.show(activity, "付款密码不能为空");
        } else if (JK_QuickPayOrderMentActivity.getPasswordEdit(activity).getText().toString().length() != 6) {
            ToastUtil.show(activity, "付款密码为6位");
        } else {
            JK_QuickPayOrderMentActivity.getPasswordDialog(activity).dismiss();
            JK_QuickPayOrderMentActivity.submitPayFor(activity,
                    JK_QuickPayOrderMentActivity.getPasswordEdit(activity).getMD5(),
                    JK_QuickPayOrderMentActivity.getSelectedBankCardId(activity));
        }
    }
}
