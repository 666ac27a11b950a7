/*
 * Runnable that toasts 更新支付密码成功 ('pay password updated') for the pay-password update screen
 * through its application context.
 */
package unnamed;

import com.alvoria.activity.JK_UpdatePayPassWordActivity;

public class UpdatePayPassWordSuccessTask implements Runnable {
    public final JK_UpdatePayPassWordActivity activity;

    public UpdatePayPassWordSuccessTask(JK_UpdatePayPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), "更新支付密码成功");
    }
}
