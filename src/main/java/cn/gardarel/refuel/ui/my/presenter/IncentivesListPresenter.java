/*
 * Serves a view of user incentives with two independent requests: a balance lookup keyed by
 * enterprise, station and user, and a paged list of flowmeter records. Each request subscribes an
 * anonymous BaseSubscriber that forwards results to IIncentivesListView only when getView() is
 * non-null. The list uses the same refresh and load-more split as the gift card presenters, except
 * that the no-data state is reached through an error code instead of an empty-list check.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.IncentiveBalance;
import cn.gardarel.refuel.model.IncentivesList;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IIncentivesListView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class IncentivesListPresenter extends BaseMVPPresenter<IIncentivesListView> {

    /**
     * The three IDs go into one map passed whole to incentiveFind. The IncentiveBalance result, or
     * the error message, reaches the view.
     */
    public void getMyCentivesResult(Context context, String enterpriseId, String stationId, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        map.put("userId", userId);

        Observable<HttpBean<IncentiveBalance>> observable = getRequest(IMyHttpAPI.class).incentiveFind(map);
        toSubscriber(observable, new BaseSubscriber<IncentiveBalance>(context, false) {
            @Override
            public void onNext(IncentiveBalance bean) {
                super.onNext(bean);
                if (getView() != null) {
                    getView().getIncentiveBalanceSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getIncentiveBalanceFailed(ex.getMsg());
                }
            }
        });
    }

    public void getUserFlowmeterList(String enterpriseId, String stationId, String userId, final int pageNum, int pageSize, Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        params.put("userId", userId);
        Observable<HttpListBean<IncentivesList>> requestObservable = getRequest(IMyHttpAPI.class).getUserFlowmeterList(params, pageNum, pageSize);
        toListSubscriber(requestObservable, new BaseSubscriber<BaseListBean<IncentivesList>>(context, false) {
            @Override
            public void onNext(BaseListBean<IncentivesList> bean) {
                super.onNext(bean);
                if (getView() != null) {
                    // Unlike the gift card lists, page 1 goes to onRefreshSuccess even when its
                    // list is empty, and onRefreshNoData is reached only from onError.
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(bean.getList());
                    } else {
                        getView().onLoadMoreSuccess(bean.getList());
                    }
                    // Example: with totalPage 4, pageNum 4 gets onLoadMoreSuccess and then
                    // onLoadMoreEnd, while pageNum 2 leaves load-more open.
                    if (pageNum == bean.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    if (pageNum == 1) {
                        // Error code 1008 on the first page is shown as the no-data state. Any
                        // other code on page 1 is a refresh failure, and any error on a later page
                        // is a load-more failure whatever its code.
                        if (ex.getCode() == 1008) {
                            getView().onRefreshNoData();
                        } else {
                            getView().onRefreshFail();
                        }
                    } else {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }
}
