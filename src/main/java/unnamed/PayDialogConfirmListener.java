/*
 * Confirm handler for a PaymentDialogController's password dialog. It toasts on an empty or
 * non-six-character entry. Otherwise it dismisses the dialog and routes by pay type: type 1 sends
 * a payment request with the password MD5, and type 2 sends a bank-card payment with the MD5 and
 * the controller's encrypt key.
 */
package unnamed;

import android.view.View;

public class PayDialogConfirmListener implements View.OnClickListener {
    public final PaymentDialogController owner;
    
    public PayDialogConfirmListener(PaymentDialogController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // Toasts use the controller's context, since this listener has no activity of its own.
        if (PaymentDialogController.getPasswordEdit(owner).getText().toString().equals("")) {
            ToastUtil.show(PaymentDialogController.getContext(owner), "付款密码不能为空");
        } else if (PaymentDialogController.getPasswordEdit(owner).getText().toString().length() != 6) {
            ToastUtil.show(PaymentDialogController.getContext(owner), "付款密码为6位");
        } else {
            PaymentDialogController.getPassDialog(owner).dismiss();
            // Any pay type other than 1 or 2 still dismisses the dialog, but nothing is sent.
            if (PaymentDialogController.getPayType(owner) == 1) {
                PaymentDialogController.sendPayRequestFor(owner,
                        PaymentDialogController.getPasswordEdit(owner).getMD5());
            } else if (PaymentDialogController.getPayType(owner) == 2) {
                PaymentDialogController.sendBankCardPayFor(owner,
                        PaymentDialogController.getPasswordEdit(owner).getMD5(),
                        PaymentDialogController.getEncryptKey(owner));
            }
        }
    }
}
