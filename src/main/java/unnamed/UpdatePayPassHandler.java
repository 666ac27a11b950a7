/*
 * Handler for JK_UpdatePayPassWordActivity: message 1 hides and message 2 shows the loading
 * dialog, and any other code is ignored. Neither case checks for null, so the dialog must exist
 * before either message is handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_UpdatePayPassWordActivity;

public class UpdatePayPassHandler extends Handler {
    public final JK_UpdatePayPassWordActivity activity;

    public UpdatePayPassHandler(JK_UpdatePayPassWordActivity jK_UpdatePayPassWordActivity) {
        this.activity = jK_UpdatePayPassWordActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// 隐藏对话框
                JK_UpdatePayPassWordActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:// 显示对话框
                JK_UpdatePayPassWordActivity.getLoadingDialog(activity).show();
                break;
        }
    }
}
