/*
 * Requests the details of three kinds of coupon (wash-car, oil and non-oil), each by its own
 * string id through IHomeHttpAPI. Every method follows the same path: build the observable with
 * getRequest, subscribe through toSubscriber, and route the bean or ex.getMsg() to the matching
 * success or failed callback of ICouponDetailsView. The three calls share no state, so they may be
 * issued in any order or together.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.NoOilCouponDetailsBean;
import cn.gardarel.refuel.model.OilCouponDetailsBean;
import cn.gardarel.refuel.model.WashCarCouponDetailsBean;
import cn.gardarel.refuel.ui.activity.view.ICouponDetailsView;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;

import io.reactivex.Observable;

/**
 * The view type is a parameter bounded by ICouponDetailsView, so a subclass can bind a narrower
 * view interface while reusing these requests.
 */
public class CouponDetailsPresenter<V extends ICouponDetailsView> extends BaseMVPPresenter<V> {


    public void getWashCarCouponDetails(String washCarCouponId, Context context) {
        Observable<HttpBean<WashCarCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getWashCarCouponDetails(washCarCouponId);
        toSubscriber(observable, new BaseSubscriber<WashCarCouponDetailsBean>(context,true) {
            @Override
            public void onNext(WashCarCouponDetailsBean washCarCouponDetailsBean) {
                // The result is delivered only when getView() returns a view at the time the
                // response arrives.
                if (getView() != null) {
                    getView().getWashCarCouponDetailsSuccess(washCarCouponDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getWashCarCouponDetailsFailed(ex.getMsg());
                }
            }
        });
    }
    /**
     * Same flow as the wash-car request, keyed by the oil coupon id and reporting through the oil
     * callbacks.
     */
    public void getOilCouponDetails(String couponId, Context context) {
        Observable<HttpBean<OilCouponDetailsBean>> observable =
                getRequest(IHomeHttpAPI.class).getOilCouponDetails(couponId);
        toSubscriber(observable, new BaseSubscriber<OilCouponDetailsBean>(context,true) {
            @Override
            public void onNext(OilCouponDetailsBean oilCouponDetialsBean) {
                if (getView() != null) {
                    getView().getOilCouponDetailsSuccess(oilCouponDetialsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getOilCouponDetailsFailed(ex.getMsg());
                }
            }
        });
  }
    /**
     * Same flow again for non-oil coupons, keyed by goodsCouponId.
     */
    public void getNoOilCouponDetails(String goodsCouponId, Context context){

        Observable<HttpBean<NoOilCouponDetailsBean>>observable=getRequest(IHomeHttpAPI.class).getNoOilCouponDetails(goodsCouponId);
        toSubscriber(observable, new BaseSubscriber<NoOilCouponDetailsBean>(context,true) {
            @Override
            public void onNext(NoOilCouponDetailsBean noOilCouponDetailsBean) {
                if(getView()!=null){
                    getView().getNoOilCouponDetailsSuccess(noOilCouponDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // Base error handling runs first, then the failure message reaches the view if one
                // is attached.
                super.onError(ex);
                if(getView()!=null){
                    getView().getNoOilCouponDetailsFailed(ex.getMsg());
                }
            }
        });
    }

}
