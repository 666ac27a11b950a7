/*
 * Callbacks for recharge confirmation: the outcome of checking the payment password, whose failure
 * carries a code, and of requesting the recharge payment.
 */
package cn.gardarel.refuel.ui.recharge.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;

/**
 * 充值确认View
 */
public interface IRechargeConfirmView extends IBaseView {
    void verifyPayPwdSuccess();

    void verifyPayPwdFailed(int code, String msg);

    void getRechargePaySuccess(RechargeOrderDetail orderDetail);

    void getRechargePayFailed(String msg);
}
