/*
 * Runnable that shows the msg text of a MainBean as a toast for JK_UpdatePayPassWordActivity,
 * passing the activity's application context to ToastUtil.
 */
package unnamed;

import com.alvoria.activity.JK_UpdatePayPassWordActivity;
import com.alvoria.bean.MainBean;

public class MessageToastRunnable implements Runnable {

    public final MainBean bean;
    public final JK_UpdatePayPassWordActivity activity;

    public MessageToastRunnable(JK_UpdatePayPassWordActivity jK_UpdatePayPassWordActivity, MainBean mainBean) {
        this.activity = jK_UpdatePayPassWordActivity;
        this.bean = mainBean;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), bean.getMsg());
    }
}
