/*
 * Runnable for the pay-password update screen that toasts the response message, then starts a
 * countdown on that screen's send-SMS button.
 */
package unnamed;

import com.alvoria.activity.JK_UpdatePayPassWordActivity;
import com.alvoria.bean.MainBean;

public class PayPassWordCountdownTask implements Runnable {
    public final JK_UpdatePayPassWordActivity activity;
    public final MainBean bean;

    public PayPassWordCountdownTask(JK_UpdatePayPassWordActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
        // A new timer is built and started on each run, given 60 * 1000 = 60000 ms in total and a
        // 1000 ms step.
        VerifyCodeCountDownTimer mScheduleButton = new VerifyCodeCountDownTimer(
                JK_UpdatePayPassWordActivity.getSendSmsButton(activity),
                60 * 1000, 1000);
        mScheduleButton.start();
    }
}
