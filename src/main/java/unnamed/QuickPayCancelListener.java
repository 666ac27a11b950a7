/*
 * Click listener that reports a user cancel for the quick-pay order screen's order through
 * ToastUtil.sendResult, with that screen's return code.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class QuickPayCancelListener implements View.OnClickListener {
    public final JK_QuickPayOrderMentActivity activity;

    public QuickPayCancelListener(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 90001 goes inside the result map, together with 用户取消 ('user cancelled'), and again as
        // its own argument.
        ToastUtil.sendResult(activity,
                ToastUtil.createResult(90001, "用户取消", JK_QuickPayOrderMentActivity.getOrderNo(activity)),
                90001, JK_QuickPayOrderMentActivity.getReturnCode(activity));
    }
}
