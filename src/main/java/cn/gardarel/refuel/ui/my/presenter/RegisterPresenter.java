/*
 * Backs account sign-up and login: registering a new account, requesting a verification code for a
 * phone number, and logging in with phone plus credential. regist and sendCode use Observable with
 * BaseSubscriber (onNext, and onError with an ApiException), while startLogin uses Flowable with
 * HttpSubscriber (onSuccess, and onFail with a status code), so failures arrive through two
 * different callback shapes. Each result reaches IRegisterView only when getView() is non-null.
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
import cn.gardarel.refuel.ui.my.view.IRegisterView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BaseMVPPresenter<IRegisterView> {
    public void regist(String avatarUrl, String carNumber, String credential, String phoneNumber, String verificationCode, String sharerId, String pushDeviceId, Context context) {
        // All fields go into one map sent as the body; deviceType is always the constant "1" and
        // is not a parameter, and a null argument such as a missing sharerId is stored as a null
        // value, which HashMap accepts.
        Map<String, Object> map = new HashMap<>();
        map.put("avatarUrl", avatarUrl);
        map.put("carNumber", carNumber);
        map.put("credential", credential);
        map.put("deviceType", "1");
        map.put("phone", phoneNumber);
        map.put("sharerId", sharerId);
        map.put("pushDeviceId", pushDeviceId);
        map.put("verificationCode", verificationCode);
        Observable<HttpBean<GetUserInfoBean>> observable = getRequest(IMyHttpAPI.class).register(map);
        toSubscriber(observable, new BaseSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onNext(GetUserInfoBean getUserInfoBean) {
                super.onNext(getUserInfoBean);
                if (getView() != null) {
                    // The returned GetUserInfoBean is handed to the view as is; registerSuccess
                    // and loginSuccess receive the same bean type.
                    getView().registerSuccess(getUserInfoBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().registerFail(ex.getMsg());
                }
            }
        });
    }

    public void sendCode(String phoneNumber, Context context, String businessType) {
        Map<String, Object> map = new HashMap<>();
        // The caller chooses businessType, so the same sendLoginCode endpoint serves every code
        // purpose; SetPayPwdPresenter and SetTelePresenter build the identical map.
        map.put("businessType", businessType);
        map.put("phoneNumber", phoneNumber);
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).sendLoginCode(map);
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
    public void startLogin(Context context, String userPhone, String pwdOrKey) {
        Map<String,Object> map=new HashMap<>();
        // pwdOrKey goes into credential unchanged, the same key regist uses, so whatever form the
        // caller passes is exactly what is sent.
        map.put("credential",pwdOrKey);
        map.put("phone",userPhone);
        Flowable<HttpBean<GetUserInfoBean>> bean = getRequest(IMyHttpAPI.class).newLogin(map);
        toSubscriber(bean, new HttpSubscriber<GetUserInfoBean>(context,true){
            @Override
            public void onSuccess(GetUserInfoBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if(getView()!=null){
                    getView().loginSuccess(getUserInfoBean);
                }
            }
            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    // Only msg reaches the view; the numeric status from HttpSubscriber is dropped
                    // here.
                    getView().loginFail(msg);
                }
            }
        });
    }

}
