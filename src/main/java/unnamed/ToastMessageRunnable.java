/*
 * Runnable that shows the MainBean's message as a toast through the activity's application
 * context, reading the message when run rather than when built.
 */
package unnamed;

import com.alvoria.activity.JK_SetPayPassWordActivity;
import com.alvoria.bean.MainBean;

public class ToastMessageRunnable implements Runnable {

    public final JK_SetPayPassWordActivity activity;
    public final MainBean bean;

    public ToastMessageRunnable(JK_SetPayPassWordActivity activity,MainBean bean){this.activity = activity;this.bean = bean;}

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
