/*
 * Shows the given message as a toast, using the context the payment view returns.
 */
package unnamed;

public class ShowVcMessageTask implements Runnable {
    public final PaymentView payController;
    public final String message;

    public ShowVcMessageTask(PaymentView payController, String message) {
        this.payController = payController;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.showToast(PaymentView.getContext(payController), message);
    }
}
