/*
 * Drives the no-card payment steps. sendNoCardSms gets a verifyCodeNo from the server.
 * noCardAgreementSign sends that value back together with the code the user entered. setPayPwd
 * stores a payment password. The presenter keeps no fields, so the view must hold verifyCodeNo
 * from the first step and pass it into the second. Every result goes to IOpenNoCardPayView, and
 * only while getView() is not null.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.view.IOpenNoCardPayView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OpenNoCardPayPresenter extends BaseMVPPresenter<IOpenNoCardPayView> {

    public void sendNoCardSms(Context context, String mobileUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileUserId", mobileUserId);
        // Unlike the other calls here, the response String is used: it is handed to the view as
        // verifyCodeNo.
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).sendNoCardSms(params);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String verifyCodeNo) {
                super.onNext(verifyCodeNo);
                if (getView() != null) {
                    getView().sendNoCardSmsSuccess(verifyCodeNo);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().sendNoCardSmsFail(ex.getMsg());
                }
            }
        });
    }

    /**
     * verifyCode is what the user typed, and verifyCodeNo must be the value received in
     * sendNoCardSmsSuccess. On failure the error code is passed along with the message, so the
     * view can branch on it.
     */
    public void noCardAgreementSign(Context context, String mobileUserId, String verifyCode, String verifyCodeNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileUserId", mobileUserId);
        params.put("verifyCode", verifyCode);
        params.put("verifyCodeNo", verifyCodeNo);
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).noCardAgreementSign(params);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().noCardAgreementSignSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().noCardAgreementSignFail(ex.getCode(), ex.getMsg());
                }
            }
        });
    }

    /**
     * Uses toSubscriber with an HttpBean response rather than toDataSubscriber. The map holds only
     * payPassword, uid and a fixed type of 1.
     */
    public void setPayPwd(Context context, String uid, String payPassword, String verificationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("payPassword", payPassword);
        params.put("uid", uid);
        params.put("type", 1);
        Observable<HttpBean<String>> observable = getRequest(IWalletHttpAPI.class).setPayPwd(params);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().setPayPwdSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().setPayPwdFailed(ex.getMsg());
                }
            }
        });
    }
}
