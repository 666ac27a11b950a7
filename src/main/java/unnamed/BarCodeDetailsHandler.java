/*
 * Turns message codes into calls on the barcode details activity's loading dialog: what 1
 * dismisses it and what 2 shows it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JK_BarCodeDetailsActivity;

public class BarCodeDetailsHandler extends Handler {

    public final JK_BarCodeDetailsActivity activity;

    public BarCodeDetailsHandler(JK_BarCodeDetailsActivity activityVar) {
        this.activity = activityVar;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value falls through and leaves the dialog as it is.
        switch (msg.what) {
            case 1:
                JK_BarCodeDetailsActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                JK_BarCodeDetailsActivity.getLoadingDialog(activity).show();
                break;
        }
    }
}
