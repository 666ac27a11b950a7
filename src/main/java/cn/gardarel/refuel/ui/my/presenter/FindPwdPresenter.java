/*
 * Resets a password in two requests to IMyHttpAPI: sending a verification code to a phone number,
 * then changing the password with that code. Results go to IFindPwdView through the sendCode and
 * modifyPwd callbacks, each guarded against a detached view.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IFindPwdView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FindPwdPresenter extends BaseMVPPresenter<IFindPwdView> {

    /**
     * The code request uses the sendLoginCode endpoint; the caller's type becomes businessType,
     * and content is always sent as an empty string.
     */
    public void sendCode(Context context, String phoneNumber, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("businessType", type);
        map.put("content", "");
        map.put("phoneNumber", phoneNumber);
        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).sendLoginCode(map);
        // false is passed here where modifyPwd passes true, so the two requests differ in how
        // BaseSubscriber is configured.
        toSubscriber(observable, new BaseSubscriber<String>(context, false) {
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


    public void modifyPwd(String newPassword, String phone, String verificationCode, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("newPassword", newPassword);
        // All three values travel together in one map; nothing is checked locally, so empty values
        // are sent as they are.
        map.put("verificationCode", verificationCode);


        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).modifyPwd(map);


        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String string) {
                super.onNext(string);

                if (getView() != null) {
                    getView().modifyPwdSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().modifyPwdFail(ex.getMsg());
                }
            }
        });
    }
}
