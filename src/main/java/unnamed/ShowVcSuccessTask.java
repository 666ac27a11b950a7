/*
 * Toasts the given message, then opens the new pay-success screen with the payment view's order
 * number and recharge amount, using request code 1. The payment view's context must be an
 * Activity, because it is cast to one to start that screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_NewPaySuccessActivity;

public class ShowVcSuccessTask implements Runnable {
    public final PaymentView payController;
    public final String message;

    public ShowVcSuccessTask(PaymentView payController, String message) {
        this.payController = payController;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.showToast(PaymentView.getContext(payController), message);
        Intent intent = new Intent();
        intent.setClass(PaymentView.getContext(payController), JK_NewPaySuccessActivity.class);
        intent.putExtra("mOrderNo", PaymentView.getOrderNo(payController));
        intent.putExtra("rechargeAmt", PaymentView.getRechargeAmt(payController));
        ((Activity) PaymentView.getContext(payController)).startActivityForResult(intent, 1);
    }
}
