/*
 * Handles the result of a password update. It always toasts the server message. On code "10000" it
 * returns extra resultString = 99 with result code 0 and finishes the activity; any other code
 * leaves the screen open.
 */
package unnamed;

import android.content.Intent;

import com.alvoria.activity.JK_UpdateLogingPassWordActivity;
import com.alvoria.bean.MainBean;

public class UpdatePasswordResultRunnable implements Runnable {
    public final JK_UpdateLogingPassWordActivity activity;
    public final MainBean bean;

    public UpdatePasswordResultRunnable(JK_UpdateLogingPassWordActivity activity, MainBean bean) {

        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
        // Comparing getCode() to the literal requires a non-null code, or run() throws.
        if (bean.getCode().equals("10000")) {
            Intent intent = new Intent();
            intent.putExtra("resultString", 99);
            activity.setResult(0, intent);
            activity.finish();
        }
    }
}
