/*
 * Loads two kinds of points activities, type 0 and type 3, in two separate requests and merges
 * them into one list for a recycler view. Each request clears its own list and flag. Each of its
 * callbacks, on success or on error, sets that flag, and only the callback that finds both flags
 * set reports to the view, so the arrival order does not matter. Both methods should be called for
 * each refresh: each resets only its own flag and list, so a flag left true from an earlier round
 * lets a lone request report at once.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.model.IntegralActivityBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivityPresenter extends BaseMVPPresenter<IBaseRecyclerView> {


    /**
     * Each flag marks that its request has finished, by success or by error; the merged result is
     * reported only once both are true.
     */
    private boolean integralGiveLoadSuccess, integralDeductioLoadSuccess;

    /**
     * The give list also becomes the merged list: when both loads succeed, the deduction items are
     * appended to it after its own items.
     */
    private List<IntegralActivityBean> mIntegralGiveList = new ArrayList<>();
    private List<IntegralActivityBean> mIntegralDeductionList = new ArrayList<>();


    //查询积分赠送活动数据
    public void getIntegralActivityList(String enterpriseId, int pageNum, Context context) {
        // Clearing and resetting before the request starts keeps the items and finished flag of a
        // previous refresh out of this round.
        mIntegralGiveList.clear();
        integralGiveLoadSuccess = false;
        Map<String, Object> map = new HashMap();
        map.put("activityType", 0);//积分赠送活动 0
        map.put("enterpriseId", enterpriseId);
        map.put("validStatus", 0);//是否失效, 0未失效，1 已失效
        map.put("effectiveStatus", 1);//是否生效， 0未生效， 1生效
        // With page size 100 and onLoadMoreEnd after every merged success, the view treats the
        // result as the last page.
        Observable<HttpListBean<IntegralActivityBean>> observable = getRequest(IHomeHttpAPI.class).getIntegralActivity((HashMap) map, pageNum, 100);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<IntegralActivityBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<IntegralActivityBean> integralActivityBeanBaseListBean) {
                super.onNext(integralActivityBeanBaseListBean);
                if (getView() != null) {

                    mIntegralGiveList.addAll(integralActivityBeanBaseListBean.getList());
                    integralGiveLoadSuccess = true;
                    // Whichever callback finishes second does the reporting. Example: deduction
                    // returns 2 items first, with its flag set and the give flag still false, so
                    // nothing is shown; give then returns 3, so the view gets 5 items, give items
                    // first.
                    if (integralGiveLoadSuccess && integralDeductioLoadSuccess) {
                        mIntegralGiveList.addAll(mIntegralDeductionList);
                        getView().onRefreshSuccess(mIntegralGiveList);

                        getView().onLoadMoreEnd();

                    }


                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // A failure still counts as finished, so the other request can report without
                    // waiting for this one.
                    integralGiveLoadSuccess = true;
                    if (integralGiveLoadSuccess && integralDeductioLoadSuccess) {
                        // If the other list has items they are shown on their own; the failure
                        // only reaches the view when there is nothing to show.
                        if (mIntegralDeductionList.size() > 0) {
                            getView().onRefreshSuccess(mIntegralDeductionList);
                            getView().onLoadMoreEnd();
                        } else {


                            // pageNum is this request's own; code 4004 on the first page is shown
                            // as no data rather than a failure, and a later page reports a
                            // load-more failure.
                            if (pageNum == 1) {
                                if (ex.getCode() == 4004) {
                                    getView().onRefreshNoData();
                                } else {
                                    getView().onRefreshFail();

                                }
                            } else {

                                getView().onLoadMoreFail();
                            }

                        }
                    }

                }
            }
        });

    }

    //查询积分抵扣活动数据
    public void getIntegralDeductionActivityList(String enterpriseId, int pageNum, Context context) {
        Map<String, Object> map1 = new HashMap();
        map1.put("activityType", 3);//积分抵扣活动    3
        map1.put("enterpriseId", enterpriseId);
        map1.put("validStatus", 0);//是否失效, 0未失效，1 已失效
        map1.put("effectiveStatus", 1);//是否生效， 0未生效， 1生效

        // Same reset as the give request, done before the request so stale deduction items never
        // join the merge.
        mIntegralDeductionList.clear();
        integralDeductioLoadSuccess = false;
        Observable<HttpListBean<IntegralActivityBean>> observable1 = getRequest(IHomeHttpAPI.class).getIntegralActivity((HashMap) map1, pageNum, 100);
        toListSubscriber(observable1, new BaseSubscriber<BaseListBean<IntegralActivityBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<IntegralActivityBean> integralActivityBeanBaseListBean) {
                super.onNext(integralActivityBeanBaseListBean);
                if (getView() != null) {
                    mIntegralDeductionList.addAll(integralActivityBeanBaseListBean.getList());
                    integralDeductioLoadSuccess = true;
                    if (integralGiveLoadSuccess && integralDeductioLoadSuccess) {
                        // Appends into the give list, not the deduction list, so give items come
                        // first in the shown list whichever request finished last.
                        mIntegralGiveList.addAll(mIntegralDeductionList);
                        getView().onRefreshSuccess(mIntegralGiveList);

                        getView().onLoadMoreEnd();

                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    integralDeductioLoadSuccess = true;
                    if (integralGiveLoadSuccess && integralDeductioLoadSuccess) {
                        // Mirror of the give request's error path: the give items are shown alone
                        // if there are any, otherwise the page number and error code pick the
                        // empty or failed state.
                        if (mIntegralGiveList.size() > 0) {
                            getView().onRefreshSuccess(mIntegralGiveList);
                            getView().onLoadMoreEnd();
                        } else {
                            if (pageNum == 1) {
                                if (ex.getCode() == 4004) {
                                    getView().onRefreshNoData();
                                } else {
                                    getView().onRefreshFail();

                                }
                            } else {

                                getView().onLoadMoreFail();
                            }

                        }
                    }
                }


            }
        });
    }
}
