/*
 * Fetches the incentive rules for an enterprise and station through IMyHttpAPI and hands the list,
 * or the error message, to the attached view. The presenter is generic over any view type
 * extending IIncentiveRulesView, so a more specific view can be bound.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.model.IncentiveRules;
import cn.gardarel.refuel.ui.my.view.IIncentiveRulesView;

import io.reactivex.Observable;

import java.util.List;

public class IncentiveRulesPresenter<V extends IIncentiveRulesView> extends BaseMVPPresenter<V> {

    public void getIncentiveRules(String enterpriseId, String stationId, Context mContext) {
        Observable<HttpBean<List<IncentiveRules>>> requestObservable = getRequest(IMyHttpAPI.class).getIncentiveRules(enterpriseId, stationId);
        toSubscriber(requestObservable, new BaseSubscriber<List<IncentiveRules>>(mContext, true) {
            @Override
            public void onNext(List<IncentiveRules> bean) {
                if (getView() != null) {
                    getView().getIncentiveRulesSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // Base error handling runs first. Then, if a view is attached, it gets the text
                // from ex.getMsg().
                super.onError(ex);
                if (getView() != null) {
                    getView().getIncentiveRulesFailed(ex.getMsg());
                }
            }
        });
    }
}
