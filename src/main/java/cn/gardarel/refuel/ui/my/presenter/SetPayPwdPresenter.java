/*
 * Sets or resets the payment password using a verification code. sendCode asks the server to issue
 * a code for a phone number, and setOrResetPayPwd sends the new password with a code and the
 * user's uid. Both use a BaseSubscriber over an Observable and report to ISetPayPwdView only while
 * a view is attached; the presenter keeps no state between the two calls.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.ISetPayPwdView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SetPayPwdPresenter extends BaseMVPPresenter<ISetPayPwdView> {

    public void sendCode(String phoneNumber, Context context,String businessType) {
        Map<String,Object> map = new HashMap<>();
        map.put("businessType",businessType);
        map.put("phoneNumber",phoneNumber);
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).sendLoginCode(map);
        // The subscriber is built with false here and with true in setOrResetPayPwd; what that
        // flag does is decided inside BaseSubscriber.
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().sendCodeSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().sendCodeFail(ex.getMsg());

                }
            }
        });
    }

    public void setOrResetPayPwd(String uid,String payPassword,String verificationCode, Context context) {
        Map<String,Object> map = new HashMap<>();
        map.put("payPassword",payPassword);
        map.put("uid",uid);
        map.put("verificationCode",verificationCode);
        // type is the fixed integer 2 on every call, so this method never sends any other type.
        map.put("type",2);
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).setOrResetPayPwd(map);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    // The server's reply string is not passed on; the view only learns that the
                    // call succeeded.
                    getView().setOrResetPayPwdSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().setOrResetPayPwdFailed(ex.getMsg());
                }
            }
        });
    }
}
