/*
 * Runnable that shows the fixed verification-failure text 验签失败 through ToastUtil, using the
 * activity's application context.
 */
package unnamed;

import com.alvoria.activity.JK_UpdateLogingPassWordActivity;

public class ShowVerifyFailTask2 implements Runnable {
    public final JK_UpdateLogingPassWordActivity activity;
    
    public ShowVerifyFailTask2(JK_UpdateLogingPassWordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), "验签失败");
    }
}
