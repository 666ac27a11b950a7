/*
 * Click listener that reports a user cancel for the pay screen's order through
 * ToastUtil.sendResult.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_DoPayActivity;

public class DoPayCancelListener implements View.OnClickListener {
    public final JK_DoPayActivity activity;

    public DoPayCancelListener(JK_DoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 90001 is passed inside the result map, together with 用户取消 ('user cancelled'), and again
        // as the separate code argument.
        ToastUtil.sendResult(activity,
                ToastUtil.createResult(90001, "用户取消", JK_DoPayActivity.getOrderNo(activity)),
                90001, JK_DoPayActivity.getReturnCode(activity));
    }
}
