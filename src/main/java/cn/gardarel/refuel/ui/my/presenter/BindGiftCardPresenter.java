/*
 * Sends a gift card binding request for a user and reports the result to the attached
 * IBindGiftCardView. The secret key and user id go into a map for IMyHttpAPI.bindGiftCard, and the
 * subscriber forwards success, or the ApiException message on failure, to the view.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IBindGiftCardView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BindGiftCardPresenter extends BaseMVPPresenter<IBindGiftCardView> {
    public void bindGiftCard(String secretKey, String userId, Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("secretKey", secretKey);
        param.put("userId", userId);
        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).bindGiftCard(param);
        // super runs first in both callbacks so BaseSubscriber's own handling still happens, and
        // the view is reached only when getView() is not null.
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().bindGiftCardSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().bindGiftCardFailed(ex.getMsg());
                }
            }
        });
    }
}
