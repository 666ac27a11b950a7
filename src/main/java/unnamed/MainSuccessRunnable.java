/*
 * Carries the withdrawal screen and the SMS-code reply to run(), which starts a countdown on the
 * send-code view and then toasts the reply's message.
 */
package unnamed;

import com.alvoria.activity.WalletCashWithdrawalActivity;
import com.alvoria.bean.MainBean;

/**
 * 提现：短信验证码已发送，获取按钮开始 60 秒倒计时并提示消息
 */
public class MainSuccessRunnable implements Runnable {
    public final WalletCashWithdrawalActivity activity;
    public final MainBean bean;

    public MainSuccessRunnable(WalletCashWithdrawalActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        // A total of 60 * 1000 ms with 1000 ms ticks gives sixty one-second ticks.
        new VerifyCodeCountDownTimer(WalletCashWithdrawalActivity.getSendSmsCodeView(activity), 60 * 1000, 1000).start();
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
