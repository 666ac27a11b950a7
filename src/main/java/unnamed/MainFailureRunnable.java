/*
 * Carries the withdrawal screen and the failed SMS-code reply to run(), which toasts the reply's
 * message through the application context rather than the activity itself.
 */
package unnamed;

import com.alvoria.activity.WalletCashWithdrawalActivity;
import com.alvoria.bean.MainBean;

/**
 * 提现：短信验证码发送失败，提示服务端消息
 */
public class MainFailureRunnable implements Runnable {
    public final WalletCashWithdrawalActivity activity;
    public final MainBean bean;

    public MainFailureRunnable(WalletCashWithdrawalActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
