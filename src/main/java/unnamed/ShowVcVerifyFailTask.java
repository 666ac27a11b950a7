/*
 * Shows a fixed verification-failure toast, using the payment view's context.
 */
package unnamed;

public class ShowVcVerifyFailTask implements Runnable {
    public final PaymentView payController;

    public ShowVcVerifyFailTask(PaymentView payController) {
        this.payController = payController;
    }

    @Override
    public void run() {
        ToastUtil.showToast(PaymentView.getContext(payController), "验签失败");
    }
}
