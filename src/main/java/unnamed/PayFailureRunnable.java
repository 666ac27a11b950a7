/*
 * Balance-pay failure toasts msg, then sends the caller a result JSON with code 90001, msg and the
 * order number, along with the activity's return code.
 */
package unnamed;

import com.alvoria.activity.JK_MPayActivity;

/**
 * 余额支付失败：显示消息，并把失败结果（90001，含订单号）返回给调用方
 */
public class PayFailureRunnable implements Runnable {
    public final JK_MPayActivity activity;
    public final String msg;

    public PayFailureRunnable(JK_MPayActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), msg);
        ToastUtil.sendResult(activity, ToastUtil.buildResultJson(90001, msg, JK_MPayActivity.getOrderNo(activity)),
                90001, JK_MPayActivity.getReturnCode(activity));
    }
}
