/*
 * Click handler that dismisses the password dialog held by a PaymentDialogController, reached
 * through its static getPassDialog accessor.
 */
package unnamed;

import android.view.View;

public class PayDialogCloseListener implements View.OnClickListener {
    public final PaymentDialogController owner;
    
    public PayDialogCloseListener(PaymentDialogController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        PaymentDialogController.getPassDialog(owner).dismiss();
    }
}
