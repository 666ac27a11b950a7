/*
 * Submits the payment view's password automatically at six characters by running a new
 * PayClickListener. Checking, dialog closing and the pay call therefore match the confirm button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 付款密码框：输满 6 位时自动提交，与按确定相同
 */
public class PaymentPasswordWatcher implements TextWatcher {
    public final PaymentView paymentView;

    public PaymentPasswordWatcher(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PaymentView.getPasswordEdit(paymentView).getText().toString().length() == 6) {
            // Passes a null view, which onClick never reads.
            new PayClickListener(paymentView).onClick(null);
        }
    }
}
