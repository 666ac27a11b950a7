/*
 * View callbacks for a coupon details screen, with a separate success and failure pair for oil,
 * non-oil and car-wash coupon details. Every failure method receives only a message string.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.NoOilCouponDetailsBean;
import cn.gardarel.refuel.model.OilCouponDetailsBean;
import cn.gardarel.refuel.model.WashCarCouponDetailsBean;

public interface ICouponDetailsView extends IBaseView {

    void getOilCouponDetailsSuccess(OilCouponDetailsBean bean);

    void getOilCouponDetailsFailed(String msg);

    void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean);

    void getNoOilCouponDetailsFailed(String msg);

    void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean);

    void getWashCarCouponDetailsFailed(String msg);

}
