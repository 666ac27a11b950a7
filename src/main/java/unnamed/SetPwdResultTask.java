/*
 * Runs on the login-password screen with a reply bean. It always toasts the reply's message, and
 * only when the code equals "10000" does it set a result intent and finish the activity.
 */
package unnamed;

import android.content.Intent;

import com.alvoria.activity.JK_SetLogingPassWordActivity;
import com.alvoria.bean.MainBean;

/**
 * 设置密码结果处理
 *
 */
public class SetPwdResultTask implements Runnable {
    public final JK_SetLogingPassWordActivity activity;
    public final MainBean bean;

    public SetPwdResultTask(JK_SetLogingPassWordActivity jK_SetLogingPassWordActivity, MainBean mainBean) {
        this.activity = jK_SetLogingPassWordActivity;
        this.bean = mainBean;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.activity.getApplicationContext(), this.bean.getMsg());
        if (this.bean.getCode().equals("10000")) {
            Intent intent = new Intent();
            intent.putExtra("resultString", 99);
            // The caller receives result code 0 with the extra "resultString" set to 99 in
            // onActivityResult.
            this.activity.setResult(0, intent);
            this.activity.finish();
        }
    }
}
