/*
 * Handles the two coupon gifting requests of ICouponView through IActivityHttpAPI. One fetches
 * details of an existing gift giving by its id, and the other creates a gift giving and gets back
 * share wording. Each forwards the parsed bean, or the ApiException message on failure, to the
 * view when one is attached.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.activity.IActivityHttpAPI;
import cn.gardarel.refuel.ui.activity.model.CouponGivingBean;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.my.view.ICouponView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenter extends BaseMVPPresenter<ICouponView> {
    public void giftGivingCouponInfo(Context context, String giftGivingId) {
        // The id is passed straight to the API method; no parameter map is built for this lookup.
        Observable<HttpBean<CouponGivingBean>> observable = getRequest(IActivityHttpAPI.class).giftGivingCouponInfo(giftGivingId);
        toSubscriber(observable, new BaseSubscriber<CouponGivingBean>(context, true) {
            @Override
            public void onNext(CouponGivingBean couponGivingBean) {
                super.onNext(couponGivingBean);

                if (getView() != null) {
                    getView().getCouponGivingSuccess(couponGivingBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getCouponGivingFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * The map keys differ from the parameter names: couponId is sent as giftId, couponAmount as
     * couponNum and index as giftType, so renaming either side must keep this mapping.
     */
    public void giftGiving(Context context, String userId, String stationId, int couponId, int couponAmount, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("stationId", stationId);
        map.put("giftId", couponId);
        map.put("couponNum", couponAmount);
        map.put("giftType", index);
        Observable<HttpBean<ShareWordBean>> observable = getRequest(IActivityHttpAPI.class).giftGiving(map);
        toSubscriber(observable, new BaseSubscriber<ShareWordBean>(context, true) {
            @Override
            public void onNext(ShareWordBean shareWordBean) {
                super.onNext(shareWordBean);

                if (getView() != null) {
                    // The bean is handed over unchanged; no field is checked here, so a response
                    // with empty share text still reaches getShareWordsSuccess.
                    getView().getShareWordsSuccess(shareWordBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getShareWordsFailed(ex.getMsg());
                }
            }
        });
    }
}
