/*
 * Runnable that shows a message as a toast through the controller's context;
 * PaymentDialogController posts it for a merged-payment reply with code 9000.
 */
package unnamed;

public class ToastRunnable4 implements Runnable {
    public final PaymentDialogController owner;
    public final String message;

    public ToastRunnable4(PaymentDialogController controller, String str) {
        this.owner = controller;
        this.message = str;
    }

    @Override
    public void run() {
        ToastUtil.showToast(PaymentDialogController.getContext(owner), message);
    }
}
