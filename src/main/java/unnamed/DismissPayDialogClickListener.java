/*
 * Click handler that dismisses the quick-pay activity's password dialog through the static
 * getPasswordDialog accessor, and does nothing else.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class DismissPayDialogClickListener implements View.OnClickListener {
    public final JK_QuickPayOrderMentActivity activity;
    
    public DismissPayDialogClickListener(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        JK_QuickPayOrderMentActivity.getPasswordDialog(activity).dismiss();
    }
}
