/*
 * Toasts the given message through the application context and does nothing else, so the payment
 * screen stays where it is.
 */
package unnamed;

import com.alvoria.activity.JK_MPayActivity;

/**
 * 余额支付：提示类结果（9000），只显示消息，留在本页
 */
public class PayNoticeRunnable implements Runnable {
    public final JK_MPayActivity activity;
    public final String msg;

    public PayNoticeRunnable(JK_MPayActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), msg);
    }
}
