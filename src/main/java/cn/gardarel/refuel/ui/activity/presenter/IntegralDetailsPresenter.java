/*
 * Loads integral activity details by string id through IHomeHttpAPI. It forwards the
 * IntegralActivityBean or the error message to IIntegralDetailsView, using the base presenter's
 * getRequest and toSubscriber.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.activity.view.IIntegralDetailsView;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.model.IntegralActivityBean;

import io.reactivex.Observable;

public class IntegralDetailsPresenter extends BaseMVPPresenter<IIntegralDetailsView> {

    public void getIntegralDetails(String activityId, Context context){
        Observable<HttpBean<IntegralActivityBean>> observable=getRequest(IHomeHttpAPI.class).getIntegralDetails(activityId);
        toSubscriber(observable, new BaseSubscriber<IntegralActivityBean>(context,true) {
            @Override
            public void onNext(IntegralActivityBean integralActivityBean) {
                // Base handling runs before the view callback, and the bean is dropped if
                // getView() returns null by then.
                super.onNext(integralActivityBean);
                if (getView()!=null){
                    getView().getIntegralDetialsSuccess(integralActivityBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // The view receives only the message text from ex.getMsg(), after the base error
                // handling has run.
                super.onError(ex);
                if (getView()!=null){
                    getView().getIntegralDetialsFailed(ex.getMsg());
                }
            }
        });
    }


}
