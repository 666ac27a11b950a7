/*
 * Closes the payment activity's password dialog when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_MPayActivity;

/**
 * 关闭付款框
 */
public class DismissClickListener implements View.OnClickListener {
    public final JK_MPayActivity activity;

    public DismissClickListener(JK_MPayActivity jk_mPayActivity) {
        this.activity = jk_mPayActivity;
    }

    @Override
    public void onClick(android.view.View view) {
        // The dialog field is read on each click, so it must be set before the first click.
        activity.passwordDialog.dismiss();
    }
}
