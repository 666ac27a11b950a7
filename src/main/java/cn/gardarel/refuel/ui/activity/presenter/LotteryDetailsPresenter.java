/*
 * Fetches lottery details for a string activity id through IActivityHttpAPI rather than the home
 * API. It passes the LotteryDetailsModel, or the error text, to ILotteryDetailsView.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.LotteryDetailsModel;
import cn.gardarel.refuel.ui.activity.IActivityHttpAPI;
import cn.gardarel.refuel.ui.activity.view.ILotteryDetailsView;

import io.reactivex.Observable;

public class LotteryDetailsPresenter extends BaseMVPPresenter<ILotteryDetailsView> {


    public void getLotteryDetails(String activityId, Context context) {
        Observable<HttpBean<LotteryDetailsModel>> observable = getRequest(IActivityHttpAPI.class).getLotteryDetails(activityId);
        toSubscriber(observable, new BaseSubscriber<LotteryDetailsModel>(context,true) {
            @Override
            public void onNext(LotteryDetailsModel lotteryDetailsModel) {
                // The base handler sees the model first; the view callback is skipped when
                // getView() returns null.
                super.onNext(lotteryDetailsModel);
                if (getView() != null) {
                    getView().getLotteryDetailsSuccess(lotteryDetailsModel);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // The view is given only ex.getMsg(), after the base error handling has run.
                super.onError(ex);
                if (getView() != null) {
                    getView().getLotteryDetailsFailed(ex.getMsg());
                }
            }
        });
    }


}
