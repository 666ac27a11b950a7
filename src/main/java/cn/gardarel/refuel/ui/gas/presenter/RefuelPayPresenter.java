/*
 * Drives the refuel payment screen: it fetches the unpaid order, its usable coupons and the mobile
 * user info, locks a coupon, and pays or cancels the order. Every outcome goes to IRefuelPayView
 * callbacks, and only while a view is attached. Most calls are single requests passed to
 * toSubscriber or toDataSubscriber, with a subscriber that forwards either the data or the error
 * message. Paying with a password is handled differently. The password is verified first, and only
 * on success is the order status changed, with both steps chained in one RxJava pipeline that sets
 * its own threads.
 */
package cn.gardarel.refuel.ui.gas.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpConvertFunction;
import cn.gardarel.refuel.http.ServerException;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.model.RefuelCouponBean;
import cn.gardarel.refuel.model.RefuelOrderInforBean;
import cn.gardarel.refuel.ui.gas.IGasHttpAPI;
import cn.gardarel.refuel.ui.gas.view.IRefuelPayView;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuelPayPresenter extends BaseMVPPresenter<IRefuelPayView> {

    /**
     * Requests the order awaiting payment by its number. Success passes the order to the view, and
     * failure passes the error message.
     */
    public void getOrderDetails(String orderNo, Context context) {
        Observable<HttpBean<RefuelOrderInforBean>> flowable = getRequest(IGasHttpAPI.class).queryAwaitPayOrder(orderNo);
        toSubscriber(flowable, new BaseSubscriber<RefuelOrderInforBean>(context, true) {

            @Override
            public void onNext(RefuelOrderInforBean refuelOrderInforBean) {
                super.onNext(refuelOrderInforBean);
                if (getView() != null) {
                    getView().getAwaitPayOrderSuccess(refuelOrderInforBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getAwaitPayOrderFailed(ex.getMsg());

                }
            }
        });
    }

    public void getCouponList(String userNumber, String orderNo, Context context) {
        Observable<HttpBean<List<RefuelCouponBean>>> flowable = getRequest(IGasHttpAPI.class).getCouponList(userNumber, orderNo);
        // Unlike the other calls, this subscriber is built with false. A failure reaches only the
        // base onError, so the view gets no callback when the coupon list cannot be loaded.
        toSubscriber(flowable, new BaseSubscriber<List<RefuelCouponBean>>(context, false) {

            @Override
            public void onNext(List<RefuelCouponBean> couponBeans) {
                super.onNext(couponBeans);
                if (getView() != null) {
                    getView().getCouponSuccess(couponBeans);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * Sends lockMap to the payOrder endpoint. The returned string is not passed on; the view
     * learns only that the call succeeded.
     */
    public void lockCoupon(Map<String, Object> lockMap, Context context) {
        Observable<HttpBean<String>> flowable = getRequest(IGasHttpAPI.class).payOrder(lockMap);
        toSubscriber(flowable, new BaseSubscriber<String>(context, true) {

            @Override
            public void onNext(String string) {
                super.onNext(string);
                if (getView() != null) {
                    getView().lockCouponSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().lockCouponFailed(ex.getMsg());
                }
            }
        });
    }

    public void payOrder(String payPassword, String userMember,String orderNo, long cost, Context context) {
        // TextUtils.isEmpty treats null and "" alike, so either goes straight to the order status
        // change with no password check. Any non-empty password, such as "123456", takes the
        // verify-then-pay chain.
        if (TextUtils.isEmpty(payPassword)) {
            Observable<HttpBean<OilOrderBean>> flowale = getRequest(IGasHttpAPI.class).modifyOrderStatus(orderNo, cost);
            toSubscriber(flowale, new BaseSubscriber<OilOrderBean>(context, true) {

                @Override
                public void onNext(OilOrderBean bean) {
                    super.onNext(bean);
                    if (getView() != null) {
                        getView().paySuccess(bean);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                    if (getView() != null) {
                        getView().payFailed(ex.getMsg());
                    }
                }
            });
        } else {
            verifyPayPwdPay(payPassword,userMember, orderNo, cost, context);
        }

    }

    private void verifyPayPwdPay(String payPassword,String userMember, String orderNo, long cost, Context context) {
        Map<String, Object> paramMap = new HashMap<>();
        // The member id goes under uid and the password under payPassword in the verification
        // body.
        paramMap.put("uid", userMember);
        paramMap.put("payPassword", payPassword);
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IGasHttpAPI.class).verifyPayPwd(paramMap);
        // subscribeOn(io) runs both requests and this function on an IO thread. observeOn(main)
        // places the conversion and the subscriber callbacks on the main thread.
        httpBeanObservable.flatMap(new Function<HttpBean<String>, ObservableSource<HttpBean<OilOrderBean>>>() {

            @Override
            public ObservableSource<HttpBean<OilOrderBean>> apply(@NonNull HttpBean<String> stringHttpBean) throws Exception {
                // Only code 200 lets the status change go ahead, using the same orderNo and cost.
                // For 506, 2000 or 3000 the error carries the log-in-again message. For any other
                // code the server's own msg is kept, so the user sees the server's reason for the
                // failure.
                if (stringHttpBean.code == 200) {
                    return getRequest(IGasHttpAPI.class).modifyOrderStatus(orderNo, cost);
                } else {
                    throw new ServerException(stringHttpBean.code,
                            stringHttpBean.code == 506 || stringHttpBean.code == 2000 || stringHttpBean.code == 3000 ? "鉴权信息失效，请重新登录" : stringHttpBean.msg);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpConvertFunction.HttpConvertDataFunction<OilOrderBean>())
                .onErrorResumeNext(new HttpConvertFunction.HttpResultFunc())
                .subscribe(new BaseSubscriber<OilOrderBean>(context, true) {
                    @Override
                    public void onNext(OilOrderBean bean) {
                        super.onNext(bean);
                        if (getView() != null) {
                            getView().paySuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if (getView() != null) {
                            // Error code 6399 goes to its own view callback instead of the generic
                            // failure with a message.
                            if (ex.getCode() == 6399) {
                                getView().payFailedBecauseEnoughBalance();
                            } else {
                                getView().payFailed(ex.getMsg());
                            }
                        }
                    }
                });
    }

    public void getMobileUserInfo(Context context, String opt) {
        // This call uses the wallet API and returns an HttpDataBean, so it goes through
        // toDataSubscriber rather than toSubscriber.
        Observable<HttpDataBean<MobileUserInfo>> flowable = getRequest(IWalletHttpAPI.class).getMobileUserInfo(opt);
        toDataSubscriber(flowable, new BaseSubscriber<MobileUserInfo>(context, true) {
            @Override
            public void onNext(MobileUserInfo mobileUserInfo) {
                super.onNext(mobileUserInfo);
                if (getView() != null) {
                    getView().getMobileUserInfoSuccess(mobileUserInfo);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Both the code and the message reach the view here. The other failure
                    // callbacks in this class get only the message.
                    getView().getMobileUserInfoFailed(ex.getCode(), ex.getMsg());
                }
            }
        });
    }

    public void cancelOrder(String orderNo, Context context) {
        Observable<HttpBean<String>> observable = getRequest(IGasHttpAPI.class).cancelOrder(orderNo);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {

            @Override
            public void onNext(String string) {
                super.onNext(string);
                if (getView() != null) {
                    getView().cancelOrderSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // The view receives the fixed text meaning "payment failed", not the message
                    // carried by ex.
                    getView().cancelOrderFailed("支付失败");
                }
            }
        });
    }
}
