/*
 * Cancel-button handler that passes ToastUtil.finishWithResult the activity, a message built from
 * code 90001 and the user-cancelled text, code 90001 again, and the activity's result code.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_UpdatePayPassWordActivity;

public class CancelPayPwdClickListener implements View.OnClickListener {
    public final JK_UpdatePayPassWordActivity activity;
    
    public CancelPayPwdClickListener(JK_UpdatePayPassWordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        //取消
        ToastUtil.finishWithResult(activity, ToastUtil.buildMessage(
                90001,
                "用户取消"),
                90001,
                JK_UpdatePayPassWordActivity.getResultCode(activity));
    }
    
}
