/*
 * Fetches the message counts for one user and passes the count bean or the failure message to the
 * attached view. The callback is skipped when getView returns null.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.MessageCountBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.view.IMessageCenterView;

import io.reactivex.Flowable;

public class MessageCenterPresenter extends BaseMVPPresenter<IMessageCenterView> {

    public void loadMessageCount(Context context, String userId) {
        // The user id is the only input and nothing is kept between calls, so each call starts a
        // fresh request.
        Flowable<HttpBean<MessageCountBean>> bean = getRequest(IHomeHttpAPI.class).messageCount(userId);
        toSubscriber(bean, new HttpSubscriber<MessageCountBean>(context,true) {
            @Override
            public void onSuccess(MessageCountBean s) {
                super.onSuccess(s);
                if (getView()!=null){
                    getView().messageCountSuccess(s);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView()!=null){
                    getView().messageCountFailed(msg);
                }
            }
        });
    }


}
