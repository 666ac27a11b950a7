/*
 * Success and failure callbacks for paying an order: loading coupons and the order awaiting
 * payment, paying, locking a coupon, cancelling the order, and fetching mobile user info. Each
 * failure passes an error message, but getMobileUserInfoFailed also carries an int code. Unlike
 * the other view interfaces, it does not extend IBaseView.
 */
package cn.gardarel.refuel.ui.gas.view;

import cn.gardarel.refuel.model.RefuelCouponBean;
import cn.gardarel.refuel.model.RefuelOrderInforBean;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;

import java.util.List;

public interface IRefuelPayView {

    interface IRefuelPayResultView {
    }

    void getCouponSuccess(List<RefuelCouponBean> refuelCouponBeanList);

    void getAwaitPayOrderSuccess(RefuelOrderInforBean refuelOrderInforBean);

    void getAwaitPayOrderFailed(String errorMsg);

    void paySuccess(OilOrderBean oilOrderBean);

    void payFailed(String errorMsg);

    void lockCouponSuccess();

    void lockCouponFailed(String errorMsg);

    void cancelOrderSuccess();

    void cancelOrderFailed(String errorMsg);

    void getMobileUserInfoSuccess(MobileUserInfo mobileUserInfo);

    void getMobileUserInfoFailed(int code, String msg);

    void payFailedBecauseEnoughBalance();
}
