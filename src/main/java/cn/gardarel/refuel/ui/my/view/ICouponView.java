/*
 * Callbacks for loading a gifted coupon's details and its share text, each as a success with its
 * bean or a failure message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.activity.model.CouponGivingBean;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;

public interface ICouponView extends IBaseView {
    //获取优惠券详情
    void getCouponGivingSuccess(CouponGivingBean couponGivingBean);

    void getCouponGivingFailed(String msg);

    //获取赠送优惠券分享文案
    void getShareWordsSuccess(ShareWordBean shareWordBean);

    void getShareWordsFailed(String msg);
}
