/*
 * Loads a user's refuel orders page by page, plus their order summary, and turns each network
 * result into IOrderView calls. getOrderList reports page 1 as a refresh and later pages as
 * load-more, uses the server's total page count to signal the end of paging, and splits first-page
 * failures into no-data or refresh-failed. getOilOrderSum forwards the summary or the error
 * message. Both drop results when no view is attached.
 */
package cn.gardarel.refuel.ui.order.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.order.IOrderHttpAPI;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.ui.order.model.OrderSumBean;
import cn.gardarel.refuel.ui.order.view.IOrderView;

import io.reactivex.Observable;

public class OilOrderPresenter extends BaseMVPPresenter<IOrderView> {

    /**
     * pageNum is final so the anonymous subscriber can read it to route the result.
     */
    public void getOrderList(String userId, final int pageNum, int pageSize, final Context context) {
        Observable<HttpListBean<OilOrderBean>> observable = getRequest(IOrderHttpAPI.class).getOilOrder(userId, pageNum,pageSize);
        // List responses go through toListSubscriber, which yields a BaseListBean holding the
        // items and the total page count.
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<OilOrderBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<OilOrderBean> bean) {
                super.onNext(bean);
                if (getView() != null) {
                    // The page number alone decides the callback, so a caller must use 1 for a
                    // refresh.
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(bean.getList());
                    } else {
                        getView().onLoadMoreSuccess(bean.getList());
                    }
                    // End is signalled on the last page: with totalPage 2, page 2 calls
                    // onLoadMoreEnd, after its items are delivered.
                    if (pageNum >= bean.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Only the first page tells empty from failed; a later page failing just
                    // reports onLoadMoreFail, whatever the code.
                    if (pageNum == 1) {
                        // 1008: no data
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

    /**
     * Requests the user's order count and amount total; the error path passes only the message.
     */
    public void getOilOrderSum(String userId, Context context) {
        Observable<HttpBean<OrderSumBean>> observable = getRequest(IOrderHttpAPI.class).getOrderSum(userId);
        toSubscriber(observable, new BaseSubscriber<OrderSumBean>(context, false) {
            @Override
            public void onNext(OrderSumBean orderSumBean) {
                super.onNext(orderSumBean);
                if (getView() != null) {
                    getView().getOilOrderSumSuccess(orderSumBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getOilOrderSumFailed(ex.getMsg());
                }
            }
        });
    }
}
