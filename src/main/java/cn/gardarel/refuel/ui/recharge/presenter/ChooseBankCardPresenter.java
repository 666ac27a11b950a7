/*
 * Loads the user's bound bank cards for the choose-card screen. It asks the wallet HTTP API for
 * the cards of a user id, then reports either the list or the error message to the attached
 * IChooseBankCardView.
 */
package cn.gardarel.refuel.ui.recharge.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.recharge.view.IChooseBankCardView;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p><b>Package:</b> cn.gardarel.refuel.ui.recharge.presenter </p>
 * <p><b>Project:</b> interal </p>
 * <p><b>Description:</b> 选择银行卡Presenter </p>
 */

public class ChooseBankCardPresenter extends BaseMVPPresenter<IChooseBankCardView> {

    public void getBankCardList(Context context, String uid) {
        // This endpoint answers with an HttpDataBean rather than an HttpBean, which is why
        // toDataSubscriber is used here instead of toSubscriber.
        Observable<HttpDataBean<List<BindingBankCard>>> observable = getRequest(IWalletHttpAPI.class)
                .getMyBankCards(uid);
        toDataSubscriber(observable, new BaseSubscriber<List<BindingBankCard>>(context, true) {
            @Override
            public void onNext(List<BindingBankCard> list) {
                super.onNext(list);
                // The view may be gone by the time the reply arrives, so it is checked for null
                // before each callback.
                if (getView() != null) {
                    getView().getBankCardListSuccess(list);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getBankCardListFailed(ex.getMsg());
                }
            }
        });
    }
}
