/*
 * On click, closes the activity's pay-method selection dialog; getSelectPayDialog must return an
 * existing dialog, since dismiss is called on it directly.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/**
 * 快捷支付弹窗取消
 */
public class QuickPayDismissClickListener implements View.OnClickListener {

    public final JK_QuickPayOrderMentActivity activity;

    public QuickPayDismissClickListener(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JK_QuickPayOrderMentActivity.getSelectPayDialog(activity).dismiss();
    }
}
