/*
 * Confirm on the payment view's password dialog. It checks the password the same way as the
 * balance-pay screen, then sends the hash either to balance pay or to bank-card pay with the
 * selected card number and its token.
 */
package unnamed;

import android.view.View;

/**
 * 付款密码框的确定按钮：密码为 6 位时关闭密码框，余额付款（payType 1）走余额支付，
 * 其余走所选银行卡支付；提交的都是密码框的摘要
 */
public class PayClickListener implements View.OnClickListener {
    public final PaymentView paymentView;

    public PayClickListener(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    /**
     * PaymentPasswordWatcher also calls this with onClick(null). Since v is never read, passing
     * null works.
     */
    @Override
    public void onClick(View v) {
        String pwd = PaymentView.getPasswordEdit(paymentView).getText().toString();
        if (pwd.equals("")) {
            ToastUtil.show(PaymentView.getContext(paymentView), "付款密码不能为空");
        } else if (pwd.length() != 6) {
            ToastUtil.show(PaymentView.getContext(paymentView), "付款密码为6位");
        } else {
            PaymentView.getPayDialog(paymentView).dismiss();
            String md5 = PaymentView.getPasswordEdit(paymentView).getMD5();
            if (PaymentView.getPayType(paymentView) == 1) {
                PaymentView.doRequestBalancePay(paymentView, md5);
            } else {
                PaymentView.doSubmitBankCardPay(paymentView, PaymentView.getSelectedCardNo(paymentView), md5,
                        PaymentView.getTokenKey(paymentView));
            }
        }
    }
}
