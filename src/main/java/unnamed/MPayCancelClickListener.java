/*
 * On click, builds result data from code 90001, the cancel message and the activity's order
 * number, then passes it with 90001 and the activity's return code to ToastUtil.finishWithResult.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_MPayActivity;

/**
 * 支付页面，取消点击
 */
public class MPayCancelClickListener implements View.OnClickListener {

    public final JK_MPayActivity activity;

    public MPayCancelClickListener(JK_MPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String additionalData = ToastUtil.buildResultData(
                Integer.valueOf(90001),
                "用户取消",
                JK_MPayActivity.getOrderNo(activity)
        );
        ToastUtil.finishWithResult(
                activity,
                additionalData,
                90001,
                JK_MPayActivity.getReturnCode(activity).intValue());
    }
}
