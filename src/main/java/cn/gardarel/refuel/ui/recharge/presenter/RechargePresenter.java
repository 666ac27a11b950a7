/*
 * Loads the recharge patterns offered to a member. It requests the list from IRechargeHttpAPI by
 * member number and gives either the list or the error message to the attached IRechargeView.
 */
package cn.gardarel.refuel.ui.recharge.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.recharge.IRechargeHttpAPI;
import cn.gardarel.refuel.ui.recharge.model.RechargePattern;
import cn.gardarel.refuel.ui.recharge.view.IRechargeView;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p><b>Package:</b> cn.gardarel.refuel.ui.recharge.presenter </p>
 * <p><b>Project:</b> interal </p>
 * <p><b>Description:</b> 充值 </p>
 */

public class RechargePresenter extends BaseMVPPresenter<IRechargeView> {

    public void rechargePatternList(Context context, String memberNo) {
        Observable<HttpBean<List<RechargePattern>>> observable = getRequest(IRechargeHttpAPI.class)
                .rechargePatternList(memberNo);
        // The list is forwarded as received, without filtering or sorting. super.onNext runs first
        // so BaseSubscriber's handling comes before the view update.
        toSubscriber(observable, new BaseSubscriber<List<RechargePattern>>(context, true) {
            @Override
            public void onNext(List<RechargePattern> list) {
                super.onNext(list);
                // A null check guards against the view being detached before the reply comes back.
                if (getView() != null) {
                    getView().getRechargePatternSuccess(list);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getRechargePatternFailed(ex.getMsg());
                }
            }
        });
    }
}
