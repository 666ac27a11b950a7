/*
 * Handler that drives JK_DoPayActivity's dialogs by message code: 1 hides and 2 shows the loading
 * dialog, 3 shows the activity's dialog field, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_DoPayActivity;

public class DoPayHandler extends Handler {
    public final JK_DoPayActivity activity;

    public DoPayHandler(JK_DoPayActivity jK_DoPayActivity) {
        this.activity = jK_DoPayActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 隐藏对话框
                // Cases 1 and 2 skip quietly while the loading dialog is null. Case 3 has no such
                // check, so the dialog field must be set before code 3 arrives.
                if (JK_DoPayActivity.getLoadingDialog(activity) != null) {
                    JK_DoPayActivity.getLoadingDialog(activity).dismiss();
                }
                break;
            case 2:// 显示对话框
                if (JK_DoPayActivity.getLoadingDialog(activity) != null) {
                    JK_DoPayActivity.getLoadingDialog(activity).show();
                }
                break;
            case 3:// 显示对话框
                activity.dialog.show();
                break;
        }
    }
}
