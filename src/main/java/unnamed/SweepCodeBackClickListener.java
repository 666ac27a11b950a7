/*
 * On a click, finishes the sweep-code payment activity with a result holding code 90001, a
 * user-tapped-back message and the activity's order number, passing its stored result code along.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_SweepCodePaymentActivity;

public class SweepCodeBackClickListener implements View.OnClickListener {

    public final JK_SweepCodePaymentActivity activity;

    public SweepCodeBackClickListener(JK_SweepCodePaymentActivity activityVar) {
        this.activity = activityVar;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.finishWithResult(activity, ToastUtil.buildResultWithOrderNo(Integer.valueOf(90001), "用户点击返回", JK_SweepCodePaymentActivity.getOrderNo(activity)), 90001, JK_SweepCodePaymentActivity.getResultCode(activity));
    }
}
