/*
 * Treats a back click on the recharge page as leaving. It builds result data from code 90001, the
 * back message and the order number, then passes it with 90001 and the activity's result code to
 * ToastUtil.finishWithResult.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.RechargeActivity;

/**
 * 充值返回，点击事件
 */
public class RechargeBackClickListener implements View.OnClickListener {

    public final RechargeActivity activity;

    public RechargeBackClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String additionalData = ToastUtil.buildResultData(
                Integer.valueOf(90001),
                "用户点击返回",
                RechargeActivity.getOrderNo(activity)
        );
        ToastUtil.finishWithResult(
                activity,
                additionalData, 90001, RechargeActivity.getResultCode(activity).intValue()
        );
    }
}
