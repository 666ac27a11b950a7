/*
 * Handles the login screen's network calls: sending an SMS code, logging in by SMS code or by
 * password, and registering a push device ID for a user. SMS sending uses an Observable with a
 * BaseSubscriber, while the other three calls use a Flowable with an HttpSubscriber. Each call
 * forwards its outcome to ILoginView only when getView() is non-null. Both login methods share the
 * same callbacks, so the view cannot tell from them which way the user signed in.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.ILoginView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseMVPPresenter<ILoginView> {


    /**
     * The three values go under businessType, content and phoneNumber. The returned string is
     * ignored, and getSmsCodeSuccess takes no argument.
     */
    public void getSmsCode(Context context, String businessType, String phoneNumber, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", businessType);
        params.put("content", content);
        params.put("phoneNumber", phoneNumber);
        Observable<HttpBean<String>> requestObservable = getRequest(IMyHttpAPI.class).sendLoginCode(params);
        toSubscriber(requestObservable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String numbers) {
                super.onNext(numbers);
                if (getView() != null) {
                    getView().getSmsCodeSuccess();
                }
            }

            //失败时同样通知发送成功
            @Override
            protected void onError(ApiException ex) {
                // super.onError still runs first, so the base class sees the error even though the
                // view is not told of it.
                super.onError(ex);
                if (getView() != null) {
                    getView().getSmsCodeSuccess();
                }
            }
        });
    }

    /**
     * The code is sent under the key verificationCode. On success the view receives the
     * GetUserInfoBean; on failure it receives only the message.
     */
    public void newLoginByCode(Context context, String phone, String smsVerifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verificationCode", smsVerifyCode);
        Flowable<HttpBean<GetUserInfoBean>> flowable = getRequest(IMyHttpAPI.class).newLoginByCode(params);
        toSubscriber(flowable, new HttpSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onSuccess(GetUserInfoBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if (getView() != null) {
                    getView().loginSuccess(getUserInfoBean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (getView() != null) {
                    getView().loginFail(message);
                }
            }
        });
    }

    /**
     * The password goes under the key credential, next to phone. Results reach the same
     * loginSuccess and loginFail callbacks as the SMS login.
     */
    public void newLogin(Context context, String phone, String passWord) {
        Map<String, Object> params = new HashMap<>();
        params.put("credential", passWord);
        params.put("phone", phone);
        Flowable<HttpBean<GetUserInfoBean>> flowable = getRequest(IMyHttpAPI.class).newLogin(params);
        toSubscriber(flowable, new HttpSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onSuccess(GetUserInfoBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if (getView() != null) {
                    getView().loginSuccess(getUserInfoBean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (getView() != null) {
                    getView().loginFail(message);
                }
            }
        });
    }

    /**
     * deviceType is fixed at the string "1", and the user ID goes under the key uid. The untyped
     * Object result is passed to the view as received, and failures pass only the message.
     */
    public void sendTokenToUmon(Context context, String pushDeviceId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceType", "1");
        params.put("pushDeviceId", pushDeviceId);
        params.put("uid", userId);
        Flowable<HttpBean<Object>> flowable = getRequest(IMyHttpAPI.class).sendTokenToUmon(params);
        toSubscriber(flowable, new HttpSubscriber<Object>(context, true) {

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if (getView() != null) {
                    getView().sendTokenToUmonSuccess(o);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (getView() != null) {
                    getView().sendTokenToUmonFail(message);
                }
            }
        });
    }
}
