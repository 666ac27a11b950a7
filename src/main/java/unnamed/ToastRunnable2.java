/*
 * Runnable that shows its stored message as a toast in the PaymentView controller's context when
 * it is run.
 */
package unnamed;

public class ToastRunnable2 implements Runnable {

    public final PaymentView controller;
    public final String msg;

    public ToastRunnable2(PaymentView controller, String msg){this.controller = controller;this.msg = msg;}

    @Override
    public void run() {
        ToastUtil.show(PaymentView.getContext(this.controller), this.msg);
    }
}
