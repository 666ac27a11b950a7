/*
 * Callbacks for loading a coupon list and for a single coupon request; unlike the other views
 * here, it does not extend IBaseView.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.model.NewCustomerCouponBean;

import java.util.List;

public interface INewCustomerCouponView {
    void getCouponListSuccess(List<NewCustomerCouponBean> couponBeans);

    void getCouponListFailed(int resultCode, String msg);

    void getCouponFailed(String msg);

    void getCouponSuccess();
}
