/*
 * Click handler that dismisses the pay dialog of the PaymentView it was built with, read through
 * the static getPayDialog accessor.
 */
package unnamed;

import android.view.View;

/**
 * 功能：关闭对话框
 **/
public class DialogDismissClickListener implements View.OnClickListener {
    public final PaymentView owner;

    public DialogDismissClickListener(PaymentView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PaymentView.getPayDialog(owner).dismiss();
    }
}
