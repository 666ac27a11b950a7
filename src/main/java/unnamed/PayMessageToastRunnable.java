/*
 * Runnable that shows the message text of a MainBean response as a toast, using the set-password
 * activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_SetPayPassWordActivity;
import com.alvoria.bean.MainBean;

/**
 * 功能：显示返回信息
 **/
public class PayMessageToastRunnable implements Runnable {
    public final JK_SetPayPassWordActivity activity;
    public final MainBean bean;

    public PayMessageToastRunnable(JK_SetPayPassWordActivity activity
        , MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
