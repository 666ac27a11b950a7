/*
 * Callbacks delivering a recharge order's detail or an error message; each carries isRefresh,
 * marking whether the load was a refresh.
 */
package cn.gardarel.refuel.ui.recharge.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;

public interface IRechargeOrderDetailView extends IBaseView {
    void getRechargeOrderDetailSuccess(RechargeOrderDetail orderDetail, boolean isRefresh);

    void getRechargeOrderDetailFailed(String msg, boolean isRefresh);
}
