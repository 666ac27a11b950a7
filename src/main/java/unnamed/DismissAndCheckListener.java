/*
 * On click, closes the given dialog and then ticks the registration screen's agreement checkbox,
 * which it gets through the activity's static accessor. Closing the dialog this way leaves the
 * agreement box checked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.alvoria.activity.JK_RegisterActivity;

/**
 * 关闭对话框并勾选同意
 */
public class DismissAndCheckListener implements View.OnClickListener {
    public final JK_RegisterActivity activity;
    public final Dialog dialog;

    public DismissAndCheckListener(JK_RegisterActivity jK_RegisterActivity, Dialog dialog) {
        this.activity = jK_RegisterActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        JK_RegisterActivity.getAgreeCheckBox(this.activity).setChecked(true);
    }
}
