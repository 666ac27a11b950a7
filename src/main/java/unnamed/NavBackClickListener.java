/*
 * Title-bar back on the register screen makes the activity finish with the result JSON built from
 * code 90001 and its cancel message.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_RegisterActivity;

/**
 * 注册：标题栏返回，把“用户取消”（90001）交给调用方
 */
public class NavBackClickListener implements View.OnClickListener {
    public final JK_RegisterActivity activity;

    public NavBackClickListener(JK_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(ToastUtil.buildResultJson(90001, "用户取消"));
    }
}
