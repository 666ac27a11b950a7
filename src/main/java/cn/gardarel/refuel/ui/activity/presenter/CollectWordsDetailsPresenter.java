/*
 * Fetches collect-words details for a string activity id through IHomeHttpAPI and hands the bean,
 * or the error message, to ICollectWordsDetailsView, using the base presenter's getRequest and
 * toSubscriber for the request wiring.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.CollectWordsDetailsBean;
import cn.gardarel.refuel.ui.activity.view.ICollectWordsDetailsView;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;

import io.reactivex.Observable;

public class CollectWordsDetailsPresenter extends BaseMVPPresenter<ICollectWordsDetailsView> {

    public void getCollectWordsDetails(String activityId, Context context){
        Observable<HttpBean<CollectWordsDetailsBean>> observable=getRequest(IHomeHttpAPI.class).getCollectWordsDetails(activityId);

        // The subscriber is built with false as its second argument, where most presenters in this
        // package pass true.
        toSubscriber(observable, new BaseSubscriber<CollectWordsDetailsBean>(context,false) {
            @Override
            public void onNext(CollectWordsDetailsBean collectWordsDetailsBean) {
                super.onNext(collectWordsDetailsBean);
                if (getView()!=null){
                    getView().getCollectWordsDetailsSuccess(collectWordsDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // Base error handling runs before the view callback; with no attached view only
                // the base handling happens.
                super.onError(ex);
                if (getView()!=null){
                    getView().getCollectWordsDetailsFailed(ex.getMsg());
                }
            }
        });
    }
}
