/*
 * Shows the given message as a toast in the payment controller's context when run.
 */
package unnamed;

public class PayDialogMessageRunnable implements Runnable {
    public final PaymentDialogController payDialog;
    public final String message;

    public PayDialogMessageRunnable(PaymentDialogController payDialog, String message) {

        this.payDialog = payDialog;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(PaymentDialogController.getContext(payDialog), message);
    }
}
