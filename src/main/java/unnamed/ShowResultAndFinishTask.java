/*
 * Toasts the reply's message on the pay-password screen, and finishes that screen only when the
 * code equals "10000". With any other code the screen stays open with just the toast.
 */
package unnamed;

import com.alvoria.activity.JK_PayPassWordTypeActivity;
import com.alvoria.bean.MainBean;

public class ShowResultAndFinishTask implements Runnable {
    public final JK_PayPassWordTypeActivity activity;
    public final MainBean bean;

    public ShowResultAndFinishTask(JK_PayPassWordTypeActivity jK_PayPassWordTypeActivity, MainBean mainBean) {
        this.activity = jK_PayPassWordTypeActivity;
        this.bean = mainBean;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.activity.getApplicationContext(), this.bean.getMsg());
        if (this.bean.getCode().equals("10000")) {
            this.activity.finish();
        }
    }
}
