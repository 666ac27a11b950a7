/*
 * Shows the message carried by the given bean as a toast, using the application context of the
 * pay-password screen.
 */
package unnamed;

import com.alvoria.activity.JK_PayPassWordTypeActivity;
import com.alvoria.bean.MainBean;

public class ShowPayMessageTask implements Runnable {
    public final JK_PayPassWordTypeActivity activity;
    public final MainBean bean;

    public ShowPayMessageTask(JK_PayPassWordTypeActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), bean.getMsg());
    }
}
