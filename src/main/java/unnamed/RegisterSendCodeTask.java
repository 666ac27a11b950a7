/*
 * Each run builds a new timer on the register page's send-SMS button, with 60 * 1000 = 60 000 ms
 * in total and a 1 000 ms step, and only then toasts the response bean's message.
 */
package unnamed;

import com.alvoria.activity.JK_RegisterActivity;
import com.alvoria.bean.MainBean;

/**
 * 验证码发送后启动倒计时并提示消息
 */
public class RegisterSendCodeTask implements Runnable {
    public final JK_RegisterActivity activity;
    public final MainBean bean;

    public RegisterSendCodeTask(JK_RegisterActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 开始倒计时
        new VerifyCodeCountDownTimer(JK_RegisterActivity.getSendSmsButton(activity), 60 * 1000, 1000).start();
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
