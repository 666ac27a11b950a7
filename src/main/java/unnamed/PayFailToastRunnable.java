/*
 * Runnable that toasts the string given at construction with the context taken from the given
 * PaymentDialogController.
 */
package unnamed;

public class PayFailToastRunnable implements Runnable {
    public final PaymentDialogController helper;
    public final String str;

    public PayFailToastRunnable(PaymentDialogController helper, String str) {
        this.helper = helper;
        this.str = str;
    }

    @Override
    public void run() {
        ToastUtil.show(PaymentDialogController.getContext(helper), str);
    }
}
