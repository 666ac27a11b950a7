/*
 * Fetches the details of one transfer record by its transfer number and enterprise, and passes the
 * result or the error text to the attached ITransferAccountView.
 */
package cn.gardarel.refuel.ui.main.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.gas.IGasHttpAPI;
import cn.gardarel.refuel.ui.main.model.TransferDetailBean;
import cn.gardarel.refuel.ui.main.view.ITransferAccountView;

import io.reactivex.Observable;

public class TransferAccountPresenter extends BaseMVPPresenter<ITransferAccountView> {

    public TransferAccountPresenter() {
    }

    /**
     * 转账记录详情页面
     * @param context
     * @param enterpriseId
     * @param transferNo
     */
    public void requestOrderDetialsTask(Context context, String enterpriseId, String transferNo) {

        Observable<HttpBean<TransferDetailBean>> observable = getRequest(IGasHttpAPI.class).getTransferDetail(transferNo, enterpriseId);
        // toSubscriber unwraps the HttpBean so onNext receives the TransferDetailBean itself; each
        // super call runs first, so BaseSubscriber's own handling happens before the view is told.
        toSubscriber(observable, new BaseSubscriber<TransferDetailBean>(context, true) {
            @Override
            public void onNext(TransferDetailBean orderDetailsBean) {
                super.onNext(orderDetailsBean);
                // The unbraced if guards only the next statement; a line added below it would run
                // even with no view attached.
                if(getView()!=null)
                getView().getTransferAccountDetailsSuccess(orderDetailsBean);
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if(getView()!=null)
                getView().getTransferAccountDetailsFail(ex.getMsg());
            }
        });

    }

}
