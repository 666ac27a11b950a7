/*
 * Click handler that closes the dialog held in the payment activity's payDialog field.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

public class CancelClickListener implements View.OnClickListener {
    public final JKLibTowardsHimPayMentActivity activity;

    public CancelClickListener(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payDialog.dismiss();
    }
}
