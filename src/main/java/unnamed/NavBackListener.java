/*
 * Title-bar back on the set-pay-password screen passes ToastUtil.showResult a cancel message for
 * code 90001, together with the return code the activity holds.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_SetPayPassWordActivity;

/**
 * 设置支付密码：标题栏返回，与返回键相同，把“用户取消设置支付密码”（90001）交给调用方
 */
public class NavBackListener implements View.OnClickListener {
    public final JK_SetPayPassWordActivity activity;

    public NavBackListener(JK_SetPayPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showResult(activity, ToastUtil.buildMessage(90001, "用户取消设置支付密码"), 90001,
                JK_SetPayPassWordActivity.getReturnCode(activity));
    }
}
