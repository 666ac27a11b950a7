/*
 * Runnable that toasts 验签失败 ('signature check failed') using the context held by the given
 * PaymentDialogController.
 */
package unnamed;

public class PayDialogDismissRunnable implements Runnable {
    public final PaymentDialogController helper;

    public PayDialogDismissRunnable(PaymentDialogController helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        ToastUtil.show(PaymentDialogController.getContext(helper), "验签失败");
    }
}
