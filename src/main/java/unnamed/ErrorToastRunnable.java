/*
 * Runnable that shows the stored message as a ToastUtil toast, using the activity's application
 * context rather than the activity itself.
 */
package unnamed;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/**
 * 向商户付款失败：提示服务端消息，留在本页
 */
public class ErrorToastRunnable implements Runnable {
    public final JKLibTowardsHimPayMentActivity activity;
    public final String msg;

    public ErrorToastRunnable(JKLibTowardsHimPayMentActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), msg);
    }
}
