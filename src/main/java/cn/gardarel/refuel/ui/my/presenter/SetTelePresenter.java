/*
 * Drives changing the account's phone number through three requests: sendCode requests a
 * verification code, checkTele submits the current phone, uid and code, and changeTele submits the
 * new number with the old one, the user uid and a code. Every call goes through IMyHttpAPI, is
 * subscribed with a BaseSubscriber, and reports to ISetTeleView only while a view is attached. The
 * presenter holds no state between calls, so the view must carry the numbers and codes from one
 * request to the next.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.ISetTeleView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SetTelePresenter extends BaseMVPPresenter<ISetTeleView> {


    public void sendCode(String phoneNumber, Context context, String businessType) {
        Map<String, Object> map = new HashMap<>();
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


    public void checkTele(String phone, String uid, String verificationCode, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("uid", uid);
        // This map names the user "uid", while changeTele names it "userUid"; the two request
        // bodies use different keys for the same kind of value.
        map.put("verificationCode", verificationCode);
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).checkTele(map);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    // Unlike sendCode, the server's string reply is passed on to checkTeleSuccess
                    // rather than dropped.
                    getView().checkTeleSuccess(s);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().checkTeleFailed(ex.getMsg());
                }
            }
        });
    }

    public void changeTele(String newMobilePhone, String phone, String userUid, String verificationCode, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("newMobilePhone", newMobilePhone);
        map.put("phone", phone);
        map.put("userUid", userUid);
        map.put("verificationCode", verificationCode);
        // The body is typed as Object, so changeTeleSuccess receives whatever the response holds
        // without a typed model.
        Observable<HttpBean<Object>> httpBeanObservable = getRequest(IMyHttpAPI.class).changeTele(map);
        toSubscriber(httpBeanObservable, new BaseSubscriber<Object>(context, true) {
            @Override
            public void onNext(Object s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().changeTeleSuccess(s);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().changeTeleFailed(ex.getMsg());
                }
            }
        });
    }
}
