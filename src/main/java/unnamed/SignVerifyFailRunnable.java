/*
 * Shows a toast saying signature verification failed (验签失败) in the payment controller's context.
 */
package unnamed;

public class SignVerifyFailRunnable implements Runnable {
    public final PaymentDialogController dialog;

    public SignVerifyFailRunnable(PaymentDialogController dialog) {

        this.dialog = dialog;
    }

    @Override
    public void run() {
        ToastUtil.show(PaymentDialogController.getContext(dialog), "验签失败");
    }
}
