package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_NewPaySuccessActivity;

public class PaySuccessRunnable2 implements Runnable {

    public final PayDialogController controller;
    public final String msg;

    public PaySuccessRunnable2(PayDialogController controller,String msg){this.controller = controller;this.msg = msg;}

    @Override
    public void run() {
        // Toasts the success message, then opens the pay-success screen with the order number and
        // recharge amount; the context must be an Activity for the cast below.
        String msg = this.msg;
        ToastUtil.show(PayDialogController.getContext(this.controller), msg);
        String string = "mOrderNo";
        Intent intent = new Intent();
        intent.setClass(PayDialogController.getContext(this.controller), JK_NewPaySuccessActivity.class);
        intent.putExtra(string, PayDialogController.getOrderNo(this.controller));
        intent.putExtra("rechargeAmt", PayDialogController.getRechargeAmt(this.controller));
        ((Activity) PayDialogController.getContext(this.controller)).startActivityForResult(intent, 1);
    }
}
