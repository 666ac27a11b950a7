/*
 * Handles the payment password for the current user: switching its use on or off, and checking a
 * typed password against the server. Both methods wrap an API Observable in a BaseSubscriber
 * through toSubscriber, treating onNext as success and onError as failure, and pass the
 * ApiException message to IPayPwdView when a view is attached.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IPayPwdView;

import com.lansatro.common.util.Md5Encrypt;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayPwdPresenter extends BaseMVPPresenter<IPayPwdView> {


    public void modifyUsePayPwdStatus(int status, String userId, Context context) {
        // status is forwarded as given alongside the user id; the server's reply string is ignored
        // and only success is signalled.
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class)
                .modifyUsePayPwdStatus(userId,status);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().modifyUsePayPwdStatusSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().modifyUsePayPwdStatusFailed(ex.getMsg());
                }
            }
        });
    }

    public void verifyPayPwd(String userId, String password, Context context) {
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        // The password is hashed with Md5Encrypt.md5 before it goes into the map, so the raw text
        // is not part of the request body.
        map.put("password", Md5Encrypt.md5(password));
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IHomeHttpAPI.class)
                .verifyPayPwd(map);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    // Any onNext counts as a correct password and any onError as an incorrect one,
                    // so the view can tell a wrong password from another failure only by the
                    // message.
                    getView().verifyPayPwdIsCorrect();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().verifyPayPwdIsIncorrect(ex.getMsg());

                }
            }
        });
    }

}
