/*
 * Fetches one recharge order by its number and passes the RechargeOrderDetail, or the error
 * message, to the attached IRechargeOrderDetailView. The same method serves both single lookups
 * and repeated polling, which are told apart by isLoop.
 */
package cn.gardarel.refuel.ui.recharge.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.recharge.IRechargeHttpAPI;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;
import cn.gardarel.refuel.ui.recharge.view.IRechargeOrderDetailView;

import io.reactivex.Observable;

/**
 * <p><b>Package:</b> cn.gardarel.refuel.ui.recharge.presenter </p>
 * <p><b>Project:</b> interal </p>
 * <p><b>Description:</b> 充值订单  </p>
 */

public class RechargeOrderDetailPresenter extends BaseMVPPresenter<IRechargeOrderDetailView> {

    /**
     * isLoop is echoed back in both callbacks so the view knows whether a reply belongs to a poll.
     * It is also inverted into BaseSubscriber's second argument, so a poll builds the subscriber
     * with false and a one-off lookup builds it with true.
     */
    public void getRechargeOrderDetail(Context context, String no, final boolean isLoop) {
        Observable<HttpBean<RechargeOrderDetail>> observable = getRequest(IRechargeHttpAPI.class)
                .getRechargeOrderDetail(no);
        toSubscriber(observable, new BaseSubscriber<RechargeOrderDetail>(context, !isLoop) {
            @Override
            public void onNext(RechargeOrderDetail o) {
                super.onNext(o);
                if (getView() != null) {
                    getView().getRechargeOrderDetailSuccess(o, isLoop);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getRechargeOrderDetailFailed(ex.getMsg(), isLoop);
                }
            }
        });
    }
}
