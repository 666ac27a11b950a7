/*
 * Toasts the message from the real-name activity's main bean, fetched through the activity's
 * static getter when the task runs rather than when it is created.
 */
package unnamed;

import com.alvoria.activity.JK_RealNameAuthenticationActivity;

/**
 * 实名认证 结果消息提示
 */
public class RealNameMsgTask implements Runnable {
    public final JK_RealNameAuthenticationActivity activity;

    public RealNameMsgTask(JK_RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), JK_RealNameAuthenticationActivity.getMainBean(activity).getMsg());
    }
}
