/*
 * Loads activity details for the time-discount screen by string id through IActivityHttpAPI,
 * yielding the same ActivityDetialsBean as ActivityDetailsPresenter. It passes the bean, or the
 * error text, to ITimeDiscountDetailsView.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.ui.activity.IActivityHttpAPI;
import cn.gardarel.refuel.ui.activity.view.ITimeDiscountDetailsView;

import io.reactivex.Observable;

public class TimeDiscountDetailsPresenter extends BaseMVPPresenter<ITimeDiscountDetailsView> {


    public void getActivityDetails(String activityId, Context context) {
        Observable<HttpBean<ActivityDetialsBean>> observable = getRequest(IActivityHttpAPI.class).getActivityDetails(activityId);
        // The subscriber gets false as its second argument, where ActivityDetailsPresenter passes
        // true for the same bean type.
        toSubscriber(observable, new BaseSubscriber<ActivityDetialsBean>(context,false) {
            @Override
            public void onNext(ActivityDetialsBean activityDetialsBean) {
                super.onNext(activityDetialsBean);
                if (getView() != null) {
                    getView().getActivityDetialsSuccess(activityDetialsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // Base error handling runs before the view callback, which is made only if
                // getView() is not null.
                super.onError(ex);
                if(getView()!=null){
                    getView().getActivityDetialsFailed(ex.getMsg());
                }
            }
        });
    }

}
