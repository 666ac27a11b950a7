/*
 * Runnable that shows a fixed order-error toast through the context of the given PaymentView.
 */
package unnamed;

/**
 * 功能：Toast 错误信息
 **/
public class OrderErrorRunnable implements Runnable {
    public final PaymentView owner;

    public OrderErrorRunnable(PaymentView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(PaymentView.getContext(owner), "下单错误");
    }
}
