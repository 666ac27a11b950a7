/*
 * Handles the cancel click on the payment screen by reporting a cancellation result through
 * ToastUtil: code 90001 with a fixed message and the activity's order number.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

public class CancelPayClickListener implements View.OnClickListener {
    public final JKLibTowardsHimPayMentActivity activity;

    public CancelPayClickListener(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The code 90001 goes both inside the built result and as its own argument, next to the
        // activity's return code unboxed to int.
        ToastUtil.showResult(activity,
                ToastUtil.buildResult(90001,
                        "用户取消",
                        JKLibTowardsHimPayMentActivity.getOrderNo(activity)),
                90001,
                JKLibTowardsHimPayMentActivity.getReturnCode(activity).intValue());
    }
}
