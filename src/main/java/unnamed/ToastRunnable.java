/*
 * Runnable that shows a given message as a toast through a PaymentView's context; both values are
 * fixed at construction.
 */
package unnamed;

/**
 * 功能：显示信息
 **/
public class ToastRunnable implements Runnable {
    public final PaymentView owner;
    public final String message;

    public ToastRunnable(PaymentView owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(PaymentView.getContext(owner), message);
    }
}
