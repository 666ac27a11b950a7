/*
 * Runnable that toasts the given message, then starts JK_NewPaySuccessActivity for result with
 * request code 1. The intent carries the order number and recharge amount from the controller's
 * pay info.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_NewPaySuccessActivity;

public class ShowPaySuccessTask implements Runnable {
    public final PaymentDialogController owner;
    public final String message;
    
    public ShowPaySuccessTask(PaymentDialogController owner, String message) {
        this.owner = owner;
        this.message = message;
    }
    
    @Override
    public void run() {
        ToastUtil.show(PaymentDialogController.getContext(owner), message);
        // The controller's context is later cast to Activity for startActivityForResult, so any
        // other context type throws ClassCastException.
        Intent intent = new Intent();
        intent.setClass(PaymentDialogController.getContext(owner), JK_NewPaySuccessActivity.class);
        intent.putExtra("mOrderNo", PaymentDialogController.getPayInfo(owner).getmOrderNo());
        intent.putExtra("rechargeAmt", PaymentDialogController.getPayInfo(owner).getRechargeAmt());
        ((Activity) PaymentDialogController.getContext(owner)).startActivityForResult(intent, 1);
    }
}
