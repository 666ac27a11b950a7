/*
 * Watches the payment password field and submits once six characters have been typed. After every
 * edit it copies the field's text into the controller's payPassword. At exactly six characters it
 * sends a request chosen by pay type, passing the field's getMD5() value instead of the plain
 * text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class PasswordTextWatcher implements TextWatcher {
    public final PaymentDialogController dialog;

    public PasswordTextWatcher(PaymentDialogController dialog) {

        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including deletions, so payPassword always matches the field.
        dialog.payPassword = PaymentDialogController.getPasswordEdit(dialog).getText().toString();
        // 输满6位密码后按支付类型发起请求
        if (dialog.payPassword.length() == 6
                ) {
            // Pay type 1 sends a plain pay request. Type 2 sends a bank card payment with the
            // controller's encrypt key. Any other type sends nothing.
            if (PaymentDialogController.getPayType(dialog) == 1) {
                PaymentDialogController.sendPayRequestFor(dialog, PaymentDialogController.getPasswordEdit(dialog).getMD5());
            } else if (PaymentDialogController.getPayType(dialog) == 2) {
                PaymentDialogController.sendBankCardPayFor(
                        dialog, PaymentDialogController.getPasswordEdit(dialog).getMD5(), PaymentDialogController.getEncryptKey(dialog));
            }

        }
    }
}
