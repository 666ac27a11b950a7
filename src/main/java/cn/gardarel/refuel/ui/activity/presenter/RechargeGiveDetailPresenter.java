/*
 * Loads the list of RechargeStretegy entries for an enterprise and station pair through
 * IActivityHttpAPI and reports it to IRechargeGiveDetailView. Unlike the other presenters here, it
 * uses a Flowable with HttpSubscriber, whose callbacks are onSuccess and onFail instead of onNext
 * and onError.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.activity.IActivityHttpAPI;
import cn.gardarel.refuel.ui.activity.view.IRechargeGiveDetailView;
import cn.gardarel.refuel.ui.home.model.RechargeStretegy;

import io.reactivex.Flowable;

import java.util.List;

public class RechargeGiveDetailPresenter extends BaseMVPPresenter<IRechargeGiveDetailView> {


    public void getRechargeStrategyList(Context context,String enterpriseId, String stationId) {
        Flowable<HttpBean<List<RechargeStretegy>>> flowable = getRequest(IActivityHttpAPI.class).getRechargeStretegyList(enterpriseId, stationId);
        toSubscriber(flowable, new HttpSubscriber<List<RechargeStretegy>>(context,true) {
            @Override
            public void onSuccess(List<RechargeStretegy> rechargeStretegies) {
                // The whole list is passed on as received, after the base onSuccess runs.
                super.onSuccess(rechargeStretegies);
                if (getView() != null) {
                    getView().getRechargeStrategySuccess(rechargeStretegies);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // status goes only to the base handler; the view receives just msg.
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().getRechargeStrategyFailed(msg);
                }
            }
        });
    }
}
