/*
 * Runnable that PaymentDialogController posts after a verified success reply to a merged payment:
 * it toasts the server message, then opens JK_NewPaySuccessActivity carrying the order number and
 * the recharge amount.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_NewPaySuccessActivity;

public class PaySuccessJumper implements Runnable {
    public final PaymentDialogController owner;
    public final String message;

    public PaySuccessJumper(PaymentDialogController controller, String str) {
        this.owner = controller;
        this.message = str;
    }

    @Override
    public void run() {
        ToastUtil.showToast(PaymentDialogController.getContext(owner), message);
        // The controller's context must be an Activity, because the launch casts it and calls
        // startActivityForResult with request code 1.
        Intent intent = new Intent();
        intent.setClass(PaymentDialogController.getContext(owner), JK_NewPaySuccessActivity.class);
        intent.putExtra("mOrderNo", PaymentDialogController.getPayInfo(owner).getmOrderNo());
        intent.putExtra("rechargeAmt", PaymentDialogController.getPayInfo(owner).getRechargeAmt());
        ((Activity) PaymentDialogController.getContext(owner)).startActivityForResult(intent, 1);
    }
}
