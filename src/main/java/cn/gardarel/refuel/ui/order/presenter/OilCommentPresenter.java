/*
 * Submits an order comment and reports the outcome to IOrderCommentView. The request comes from
 * the IOrderHttpAPI proxy and runs through toSubscriber. A response goes first to the base
 * subscriber, then to the attached view if there is one.
 */
package cn.gardarel.refuel.ui.order.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.gas.bean.CommentParam;
import cn.gardarel.refuel.ui.order.IOrderHttpAPI;
import cn.gardarel.refuel.ui.order.view.IOrderCommentView;

import io.reactivex.Observable;

public class OilCommentPresenter extends BaseMVPPresenter<IOrderCommentView> {

    public void orderComment(CommentParam comment, Context context) {
        // The server's answer is a plain string payload that is not read further.
        Observable<HttpBean<String>> observable = getRequest(IOrderHttpAPI.class).orderComment(comment);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                // The base handling runs first; the view only hears success afterwards.
                super.onNext(s);
                // The view may have gone before the response arrives, so the callback is dropped
                // when getView returns null.
                if (getView() != null) {
                    getView().commentSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Only the error's message text reaches the view; the code is ignored.
                    getView().commentFailed(ex.getMsg());
                }
            }
        });
    }

}
