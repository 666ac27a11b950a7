/*
 * When run, shows the stored message as a toast in the context obtained from the owning
 * PaymentView.
 */
package unnamed;

public class ToastRunnable3 implements Runnable {

    public final PaymentView owner;

    public final String message;

    public ToastRunnable3(PaymentView ownerVar, String messageVar) {
        this.owner = ownerVar;
        this.message = messageVar;
    }

    @Override
    public void run() {
        ToastUtil.showToast(PaymentView.getContext(owner), message);
    }
}
