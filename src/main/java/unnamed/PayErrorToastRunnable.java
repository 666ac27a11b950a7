/*
 * Runnable that toasts the message fixed at construction, using the context held by the given
 * PaymentDialogController.
 */
package unnamed;

public class PayErrorToastRunnable implements Runnable {
    public final PaymentDialogController helper;
    public final String str;

    public PayErrorToastRunnable(PaymentDialogController helper, String str) {
        this.helper = helper;
        this.str = str;
    }

    @Override
    public void run() {
        ToastUtil.show(PaymentDialogController.getContext(helper), str);
    }
}
