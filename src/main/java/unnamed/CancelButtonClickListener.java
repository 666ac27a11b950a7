package unnamed;

import android.view.View;

import com.alvoria.activity.JK_MPayActivity;

/**
 * 余额支付：付款密码框的取消按钮，只关闭密码框
 */
public class CancelButtonClickListener implements View.OnClickListener {
    public final JK_MPayActivity activity;

    public CancelButtonClickListener(JK_MPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();
    }
}
