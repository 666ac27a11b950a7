/*
 * Binds a bank card to a mobile user through the wallet API's bindBankCard call and reports the
 * outcome to IBindingBankCardView. The card number, phone number and user id go into one parameter
 * map. The response String is ignored: only success or the error message reaches the view, and
 * only while getView() is not null.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.view.IBindingBankCardView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BindingBankCardPresenter extends BaseMVPPresenter<IBindingBankCardView> {

    public void bindBankCard(Context context, String bindMedium, String mobileNo, String mobileUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindMedium", bindMedium);
        params.put("mobileNo", mobileNo);
        params.put("mobileUserId", mobileUserId);
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).bindBankCard(params);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().addBankCardSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Failure goes to addMyBankCardsFailed with only the message; the error code
                    // is not passed on.
                    getView().addMyBankCardsFailed(ex.getMsg());
                }
            }
        });
    }
}
