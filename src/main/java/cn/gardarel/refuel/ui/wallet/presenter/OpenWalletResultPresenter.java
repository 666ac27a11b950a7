/*
 * Makes two wallet API calls for a mobile user id. getOpenAccountQuery sends queryType 1 and
 * passes the returned OpenAccountQuery to the view. protocolMaintenance sends operFlag 3 and
 * reports only success or failure. The two methods share no state, each goes through
 * toDataSubscriber, and both skip the IOpenWalletResultView callback when getView() returns null.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.OpenAccountQuery;
import cn.gardarel.refuel.ui.wallet.view.IOpenWalletResultView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OpenWalletResultPresenter extends BaseMVPPresenter<IOpenWalletResultView> {

    public void protocolMaintenance(Context context, String mobileUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("operFlag", 3);
        params.put("mobileUserId", mobileUserId);
        // The returned String is ignored. On failure only the error message reaches the view.
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).protocolMaintenance(params);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().protocolMaintenanceSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().protocolMaintenanceFail(ex.getMsg());
                }
            }
        });
    }

    public void getOpenAccountQuery(Context context, String mobileUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryType", 1);
        params.put("mobileUserId", mobileUserId);
        Observable<HttpDataBean<OpenAccountQuery>> observable = getRequest(IWalletHttpAPI.class).getOpenAccountQuery(params);
        toDataSubscriber(observable, new BaseSubscriber<OpenAccountQuery>(context, true) {
            @Override
            public void onNext(OpenAccountQuery data) {
                super.onNext(data);
                if (getView() != null) {
                    // The OpenAccountQuery object is handed over as received. Reading its fields
                    // is left to the view.
                    getView().getOpenAccountQuerySuccess(data);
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
