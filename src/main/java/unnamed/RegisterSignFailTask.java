/*
 * Runnable that toasts a fixed signature-verification-failed text through the application context;
 * it needs no response data.
 */
package unnamed;

import com.alvoria.activity.JK_RegisterActivity;

public class RegisterSignFailTask implements Runnable {
    public final JK_RegisterActivity activity;

    public RegisterSignFailTask(JK_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), "验签失败");
    }
}
