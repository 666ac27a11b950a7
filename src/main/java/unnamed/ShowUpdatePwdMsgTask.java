/*
 * Runnable that shows the captured MainBean's getMsg text through ToastUtil, using the
 * login-password activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_UpdateLogingPassWordActivity;
import com.alvoria.bean.MainBean;

public class ShowUpdatePwdMsgTask implements Runnable {
    public final JK_UpdateLogingPassWordActivity activity;
    public final MainBean bean;
    
    public ShowUpdatePwdMsgTask(JK_UpdateLogingPassWordActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    
    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
