/*
 * Loads and unbinds a user's bank cards through the wallet API. getMyBankCards passes the user id
 * directly as an argument and hands the returned list to the view. unBindBankCard sends the card
 * number and user id in a map and reports only success or the error message. Both skip the view
 * callback when getView() returns null. The presenter keeps no list of its own, so after an unbind
 * the view must call getMyBankCards again to see the current cards.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;
import cn.gardarel.refuel.ui.wallet.view.IMyBankCardsView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankCardsPresenter extends BaseMVPPresenter<IMyBankCardsView> {

    public void getMyBankCards(Context context, String mobileUserId) {
        Observable<HttpDataBean<List<BindingBankCard>>> observable = getRequest(IWalletHttpAPI.class).getMyBankCards(mobileUserId);
        toDataSubscriber(observable, new BaseSubscriber<List<BindingBankCard>>(context, true) {

            @Override
            public void onNext(List<BindingBankCard> data) {
                super.onNext(data);
                if (getView() != null) {
                    // The list is passed on as received, with no null or empty check, so the view
                    // must handle an empty result itself.
                    getView().getMyBankCardsSuccess(data);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getMyBankCardsFailed(ex.getMsg());
                }
            }
        });
    }

    public void unBindBankCard(Context context, String bindMedium, String mobileUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindMedium", bindMedium);
        params.put("mobileUserId", mobileUserId);
        // The returned String is ignored. bindMedium identifies which card to remove for this
        // user.
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).unBindBankCard(params);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().unBindBankCardSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().unBindBankCardFailed(ex.getMsg());
                }
            }
        });
    }

}
