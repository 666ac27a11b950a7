/*
 * Loads the fuel-gun list for a station and places a fuel order, reporting each result to
 * IChoiceGunView callbacks only while a view is still attached. Placing an order is a two-step
 * chain. The user's details are fetched first, and their car number and phone are copied into the
 * caller's order parameters before the order request is sent. Those user details are kept in a
 * field so the success callback can hand them to the view along with the order number.
 */
package cn.gardarel.refuel.ui.gas.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpConvertFunction;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.ServerException;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.OilGunBean;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.ui.gas.IGasHttpAPI;
import cn.gardarel.refuel.ui.gas.bean.OilGunQueryParam;
import cn.gardarel.refuel.ui.gas.view.IChoiceGunView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ChoiceGunPresenter extends BaseMVPPresenter<IChoiceGunView> {

    /**
     * Written inside the order chain, on the IO thread, once the user lookup returns code 200, and
     * read on the main thread in onNext. It stays null until the first successful lookup.
     */
    private UserDetailBean mUserBean = null;

    /**
     * The query is built from gasId alone, used as the shop id, and issues a single gun-list
     * request.
     */
    public void getOilGunAndMemeberInfor(String gasId, String preStock, Context context) {
        OilGunQueryParam param = new OilGunQueryParam();
        param.setShopId(gasId);
        Flowable<HttpBean<List<OilGunBean>>> flowable = getRequest(IGasHttpAPI.class).getOilGunList(param);
        toSubscriber(flowable, new HttpSubscriber<List<OilGunBean>>(context, true) {

            @Override
            public void onSuccess(List<OilGunBean> oilGunBeans) {
                super.onSuccess(oilGunBeans);
                if (getView() != null) {
                    getView().getOilGunNumListSuccess(oilGunBeans);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().getOilGunListFailed(msg);
                }
            }
        });
    }

    /**
     * params is changed in place: carNo and memberPhone are added, replacing any values already
     * under those keys, and the same map is then sent as the order body.
     */
    public void placeOrderTask(String userNumber, Map<String, Object> params, Context context) {
        Observable<HttpBean<UserDetailBean>> userObservable =
                getRequest(IGasHttpAPI.class).getUserInfoDetail(userNumber);
        // subscribeOn(io) below runs both requests and this function on an IO thread.
        // observeOn(main) then moves the data conversion and the subscriber callbacks to the main
        // thread.
        userObservable.flatMap(new Function<HttpBean<UserDetailBean>, ObservableSource<HttpBean<String>>>() {
            @Override
            public ObservableSource<HttpBean<String>> apply(@NonNull HttpBean<UserDetailBean> userDetailBeanHttpBean) throws Exception {
                // Code 200 goes on to the order request. Code 506, 2000 or 3000 fails with the
                // message asking the user to log in again. Any other code, for example 500, fails
                // with the message asking to retry the order. A thrown exception skips the order
                // call, and the chain ends in onError.
                if (userDetailBeanHttpBean.code == 200) {
                    mUserBean = userDetailBeanHttpBean.result;
                    params.put("carNo", mUserBean.getCarNumber());
                    params.put("memberPhone", mUserBean.getMemberPhone());
                    return getRequest(IGasHttpAPI.class).placeOrder(params);
                } else {
                    throw new ServerException(userDetailBeanHttpBean.code, userDetailBeanHttpBean.code == 506 || userDetailBeanHttpBean.code == 2000 || userDetailBeanHttpBean.code == 3000 ? "鉴权信息失效，请重新登录" : "下单失败，请重试");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpConvertFunction.HttpConvertDataFunction<String>())
                .onErrorResumeNext(new HttpConvertFunction.HttpResultFunc())
                .subscribe(new BaseSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String orderNo) {
                        super.onNext(orderNo);
                        if (getView() != null) {
                            getView().placeOrderSuccess(orderNo, mUserBean);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if (getView() != null) {
                            getView().placeOrderFailed(ex.getMsg());
                        }
                    }
                });

    }
}
