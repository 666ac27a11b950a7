/*
 * Handler that maps message what values onto the H5 activity's loading dialog, read through the
 * activity's static accessor.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.H5UnionPayActivity;

/**
 * 银联 H5 支付页面的加载框：1 关闭，2 显示；其他消息不处理
 */
public class H5Handler extends Handler {
    public final H5UnionPayActivity activity;

    /**
     * It is built with the no-argument Handler constructor, so it runs on the looper of the thread
     * that creates it.
     */
    public H5Handler(H5UnionPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // While the dialog is null, every message is dropped, including a request to show it.
        if (H5UnionPayActivity.getLoadingDialog(activity) == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                H5UnionPayActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                H5UnionPayActivity.getLoadingDialog(activity).show();
                break;
            default:
                break;
        }
    }
}
