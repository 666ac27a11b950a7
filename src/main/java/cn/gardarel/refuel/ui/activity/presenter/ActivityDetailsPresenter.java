/*
 * Loads one activity's details by integer id through IHomeHttpAPI and reports the outcome to the
 * attached IActivityDetailsView. getRequest builds the service and toSubscriber runs the
 * observable with an anonymous BaseSubscriber. That subscriber forwards either the result bean or
 * an error message to the view.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.ui.activity.view.IActivityDetailsView;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;

import io.reactivex.Observable;

public class ActivityDetailsPresenter extends BaseMVPPresenter<IActivityDetailsView> {

    public void getActivityDetails(int activityId, Context context) {
        Observable<HttpBean<ActivityDetialsBean>> observable = getRequest(IHomeHttpAPI.class).getActivityDetails(activityId);
        toSubscriber(observable, new BaseSubscriber<ActivityDetialsBean>(context,true) {
            @Override
            public void onNext(ActivityDetialsBean activityDetialsBean) {
                // The base handler runs first, then the view gets the bean; if getView() returns
                // null by the time the response arrives, the result is dropped.
                super.onNext(activityDetialsBean);
                if (getView() != null) {
                    getView().getActivityDetialsSuccess(activityDetialsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // Only the text from ex.getMsg() reaches the view, not the exception itself.
                super.onError(ex);
                if(getView()!=null){
                    getView().getActivityDetialsFailed(ex.getMsg());
                }
            }
        });
    }
}
