/*
 * Sends and checks an SMS code for a mobile user, and both calls use messageType 3. sendSmsCode
 * asks the wallet API to send the code, and verifySmsCode submits what the user entered. Each call
 * routes its Observable through toDataSubscriber and reports the result to the attached
 * IBindCardVerifyView. The callback is skipped when getView() returns null. The two methods share
 * no state, so the view decides the order of calls.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.view.IBindCardVerifyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BindCardVerifyPresenter extends BaseMVPPresenter<IBindCardVerifyView> {

    /**
     * The code is passed under the key "smsScode" exactly as given. On failure the view gets both
     * the error code and the message, while sendSmsCode passes only the message.
     */
    public void verifySmsCode(Context context, String mobileUserId, String smsScode) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageType", 3);
        params.put("mobileUserId", mobileUserId);
        params.put("smsScode", smsScode);
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).smsCodeVerify(params);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                // The base handler runs before the view callback. The returned String is not
                // passed on; the view only learns that the check succeeded.
                super.onNext(s);
                if (getView() != null) {
                    getView().verifySmsCodeSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().verifySmsCodeFail(ex.getCode(), ex.getMsg());
                }
            }
        });
    }

    public void sendSmsCode(Context context, String mobileUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageType", 3);
        params.put("mobileUserId", mobileUserId);
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).sendCode(params);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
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
}
