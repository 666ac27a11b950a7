/*
 * Callbacks for an order details request, giving the loaded OilOrderBean on success or an error
 * message on failure.
 */
package cn.gardarel.refuel.ui.order.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;

public interface IOrderDetailsView extends IBaseView {

    void getOrderDetailsSuccess(OilOrderBean bean);

    void getOrderDetailsFailed(String msg);

}
