/*
 * Runnable that toasts the given message, then opens the pay-success screen with the controller's
 * order number under mOrderNo and its recharge amount under rechargeAmt, started for result with
 * request code 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_NewPaySuccessActivity;

public class PaySuccessRunnable2 implements Runnable {

    public final PaymentView controller;
    public final String msg;

    public PaySuccessRunnable2(PaymentView controller,String msg){this.controller = controller;this.msg = msg;}

    @Override
    public void run() {
        String msg = this.msg;
        ToastUtil.show(PaymentView.getContext(this.controller), msg);
        String string = "mOrderNo";
        Intent intent = new Intent();
        intent.setClass(PaymentView.getContext(this.controller), JK_NewPaySuccessActivity.class);
        intent.putExtra(string, PaymentView.getOrderNo(this.controller));
        // The controller's context is cast to Activity for startActivityForResult, so it must be
        // an Activity context or the cast throws ClassCastException.
        intent.putExtra("rechargeAmt", PaymentView.getRechargeAmt(this.controller));
        ((Activity) PaymentView.getContext(this.controller)).startActivityForResult(intent, 1);
    }
}
