/*
 * Click handler that dismisses the PaymentDialogController's password dialog through its static
 * getPassDialog accessor.
 */
package unnamed;

import android.view.View;

public class PayDialogDismissListener implements View.OnClickListener {
    public final PaymentDialogController owner;
    
    public PayDialogDismissListener(PaymentDialogController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        PaymentDialogController.getPassDialog(owner).dismiss();
    }
}
