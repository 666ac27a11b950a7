/*
 * Closes the pay-success screen when clicked and hands result code 1 back to the caller, along
 * with the activity's result code and a fixed success message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_PaySuccessActivity;

public class PaySuccessClickListener implements View.OnClickListener {
    public final JK_PaySuccessActivity activity;

    public PaySuccessClickListener(JK_PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("resultString", activity.resultCode);
        intent.putExtra("msg", "success");
        // The result is set before finish so that it reaches the caller.
        activity.setResult(1, intent);
        activity.finish();
    }
}
