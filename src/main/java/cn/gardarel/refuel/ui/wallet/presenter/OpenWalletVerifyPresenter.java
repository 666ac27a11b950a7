/*
 * Sends the wallet-opening SMS code, checks the code the user entered, and queries the member's
 * account-opening authorization result, each through IWalletHttpAPI. Every method builds a map of
 * request fields, gets an Observable from getRequest, and hands it to toDataSubscriber with a
 * BaseSubscriber whose callbacks report to the attached IOpenWalletVerifyView. Results arrive
 * asynchronously, so every callback checks getView() for null first, which keeps a detached screen
 * from being called. The three calls share no state here, and the order between them is up to the
 * view.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.OpenAccountQuery;
import cn.gardarel.refuel.ui.wallet.view.IOpenWalletVerifyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OpenWalletVerifyPresenter extends BaseMVPPresenter<IOpenWalletVerifyView> {

    /**
     * 校验短信验证码
     *
     * @param mobileUserId
     * @param smsScode
     */
    public void verifySmsCode(Context context, String mobileUserId, String smsScode) {
        // Both SMS requests in this class send messageType 1, so sendSmsCode and verifySmsCode
        // carry the same value for a given mobileUserId.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("messageType", 1);
        objectMap.put("mobileUserId", mobileUserId);
        objectMap.put("smsScode", smsScode);
        Observable<HttpDataBean<String>> rxObservable = getRequest(IWalletHttpAPI.class).smsCodeVerify(objectMap);
        toDataSubscriber(rxObservable, new BaseSubscriber<String>(context, true) {

            @Override
            public void onNext(String data) {
                // super runs first so BaseSubscriber's own handling happens even when the view is
                // gone; the returned string is not passed on, and only success is reported.
                super.onNext(data);
                if (getView() != null) {
                    getView().verifySmsCodeSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Unlike the other failure callbacks here, this one forwards the error code as
                    // well as the message, so the view can tell failure causes apart.
                    getView().verifySmsCodeFail(ex.getCode(), ex.getMsg());
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(Context context, String mobileUserId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("messageType", 1);
        objectMap.put("mobileUserId", mobileUserId);
        Observable<HttpDataBean<String>> rxObservable = getRequest(IWalletHttpAPI.class).sendCode(objectMap);
        toDataSubscriber(rxObservable, new BaseSubscriber<String>(context, true) {

            @Override
            public void onNext(String data) {
                super.onNext(data);
                if (getView() != null) {
                    getView().sendSmsCodeSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().sendSmsCodeFail(ex.getMsg());
                }
            }
        });
    }

    /**
     * 获取会员开户授权结果
     * @param mobileUserId
     */
    public void getOpenAccountQuery(Context context, String mobileUserId) {
        Map<String, Object> objectMap = new HashMap<>();
        // The request carries queryType 1 and the user id, and the response body is parsed as
        // OpenAccountQuery rather than String, then handed to the view as is.
        objectMap.put("queryType", 1);
        objectMap.put("mobileUserId", mobileUserId);
        Observable<HttpDataBean<OpenAccountQuery>> rxObservable = getRequest(IWalletHttpAPI.class).getOpenAccountQuery(objectMap);
        toDataSubscriber(rxObservable, new BaseSubscriber<OpenAccountQuery>(context, true) {

            @Override
            public void onNext(OpenAccountQuery openAccountQuery) {
                super.onNext(openAccountQuery);
                if (getView() != null) {
                    getView().getOpenAccountQuerySuccess(openAccountQuery);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getOpenAccountQueryFail(ex.getMsg());
                }
            }
        });
    }
}
