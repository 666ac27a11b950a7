/*
 * Toasts the fixed success text for a newly set pay password through the application context; it
 * does not finish the screen.
 */
package unnamed;

import com.alvoria.activity.JK_SetPayPassWordActivity;

/**
 * 支付密码设置成功的提示
 */
public class PaySuccessRunnable implements Runnable {
    public final JK_SetPayPassWordActivity activity;

    public PaySuccessRunnable(JK_SetPayPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), "支付密码设置成功");
    }
}
