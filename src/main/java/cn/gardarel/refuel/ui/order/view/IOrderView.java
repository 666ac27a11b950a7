/*
 * Recycler-list view for orders that also receives the oil order summary result or its failure
 * message.
 */
package cn.gardarel.refuel.ui.order.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.ui.order.model.OrderSumBean;

public interface IOrderView extends IBaseRecyclerView {

    void getOilOrderSumSuccess(OrderSumBean bean);

    void getOilOrderSumFailed(String msg);

}
