/*
 * Lists new-customer coupons and claims one by id, each with one request whose outcome goes to the
 * view. Both callbacks of each request return early when getView returns null, so a late response
 * does nothing beyond the base handling.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.NewCustomerCouponBean;
import cn.gardarel.refuel.ui.home.view.INewCustomerCouponView;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCustomerCouponPresenter extends BaseMVPPresenter<INewCustomerCouponView> {

    public void getCouponList(Context context) {
        Map<String, Object> bodyMap = new HashMap<>();
        // The role is sent as the string "1", not a number, and it is the only filter in the body.
        bodyMap.put("userRole", "1");

        Flowable<HttpBean<List<NewCustomerCouponBean>>> bean = getRequest(IMyHttpAPI.class).getNewCustomerCouponList(bodyMap);
        toSubscriber(bean, new HttpSubscriber<List<NewCustomerCouponBean>>(context, true) {
            @Override
            public void onSuccess(List<NewCustomerCouponBean> data) {
                super.onSuccess(data);

                if (getView()==null){
                    return;
                }

                getView().getCouponListSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);

                if (getView()==null){
                    return;
                }

                // The status code is passed with the message; the claim failure below passes only
                // the message.
                getView().getCouponListFailed(status,msg);
            }
        });

    }


    //领取新客券
    public void getCoupon(Context context, String couponId) {


        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("couponId", couponId);

        // The response body is typed as Object and not used: success calls getCouponSuccess with
        // no data, so updated coupon state has to be fetched again, for example with
        // getCouponList.
        Flowable<HttpBean<Object>> bean = getRequest(IMyHttpAPI.class).getNewCustomerCoupon(bodyMap);
        toSubscriber(bean, new HttpSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (getView()==null){
                    return;
                }

                getView().getCouponSuccess();
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView()==null){
                    return;
                }
                getView().getCouponFailed(msg);
            }
        });
    }
}
