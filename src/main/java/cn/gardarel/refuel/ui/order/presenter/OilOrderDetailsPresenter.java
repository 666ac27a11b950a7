/*
 * Fetches one order's details by order number and hands the resulting OilOrderBean, or the error
 * message, to IOrderDetailsView. RefuelOrderDetailActivity calls getOrderDetails from initData. It
 * receives the answer through getOrderDetailsSuccess or getOrderDetailsFailed, and each of those
 * fires only while a view is attached.
 */
package cn.gardarel.refuel.ui.order.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.order.IOrderHttpAPI;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.ui.order.view.IOrderDetailsView;

import io.reactivex.Observable;

public class OilOrderDetailsPresenter extends BaseMVPPresenter<IOrderDetailsView> {

    public void getOrderDetails(String orderNo, Context context) {
        // The HttpBean wrapper is unwrapped by toSubscriber, so onNext receives the bean itself.
        Observable<HttpBean<OilOrderBean>> observable = getRequest(IOrderHttpAPI.class).getOilOrderDetails(orderNo);
        // The subscriber gets the caller's context and the flag true, as in the comment presenter;
        // the list and sum requests pass false.
        toSubscriber(observable, new BaseSubscriber<OilOrderBean>(context, true) {
            @Override
            public void onNext(OilOrderBean bean) {
                super.onNext(bean);
                // Skipped when the view is gone, so a late response cannot touch a closed screen.
                if (getView() != null) {
                    getView().getOrderDetailsSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // The failure path passes just the message; the activity shows it as a toast.
                    getView().getOrderDetailsFailed(ex.getMsg());
                }
            }
        });
    }
}
