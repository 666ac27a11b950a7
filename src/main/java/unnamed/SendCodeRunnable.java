/*
 * Runnable that shows the response message and then starts a verification code countdown on the
 * activity's send-code button.
 */
package unnamed;

import com.alvoria.activity.JK_SetPayPassWordActivity;
import com.alvoria.bean.MainBean;

/**
 * 功能：显示信息并开始验证码倒计时
 **/
public class SendCodeRunnable implements Runnable {
    public final JK_SetPayPassWordActivity activity;
    public final MainBean bean;

    public SendCodeRunnable(JK_SetPayPassWordActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
        // The countdown runs for 60,000 ms with a 1,000 ms tick, so it steps through sixty
        // one-second intervals.
        new VerifyCodeCountDownTimer(JK_SetPayPassWordActivity.getSendSmsCodeButton(activity),
                60 * 1000,
                1000).start();
    }
}
