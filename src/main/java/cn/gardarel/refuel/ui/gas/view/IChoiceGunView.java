/*
 * Declares the callbacks that report back from loading oil guns and placing an order: a gun list,
 * or an order id with user details, on success, and an error message on failure.
 */
package cn.gardarel.refuel.ui.gas.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.OilGunBean;
import cn.gardarel.refuel.model.UserDetailBean;

import java.util.List;

public interface IChoiceGunView extends IBaseView {
    void getOilGunNumListSuccess(List<OilGunBean> oilGunBeanList);

    void getOilGunListFailed(String errorMessage);

    void placeOrderSuccess(String orderId, UserDetailBean userDetailResult);

    void placeOrderFailed(String errorMessage);
}
