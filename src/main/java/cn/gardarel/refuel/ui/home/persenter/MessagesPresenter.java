/*
 * Requests one page of messages of a type for a user and passes the single list bean, or the error
 * message, to the view.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.view.IMessageListView;
import cn.gardarel.refuel.ui.my.model.MessageListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MessagesPresenter extends BaseMVPPresenter<IMessageListView> {

    //查询消息列表

    public void getMessageList(Context context,  int pageNum,  int pageSize,  String type,  String uid) {


        // All four values go into the map as given, with the caller choosing the page size; nulls
        // are not filtered out.
        Map<String, Object> map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", type);
        map.put("uid", uid);

        Observable<HttpBean<MessageListBean>> observable = getRequest(IHomeHttpAPI.class).getMessageList(map);
        // Unlike the Flowable presenters, this subscribes an Observable through toSubscriber with
        // a BaseSubscriber, so failures arrive as an ApiException whose message is passed on.
        toSubscriber(observable, new BaseSubscriber<MessageListBean>(context, true) {
            @Override
            public void onNext(MessageListBean bean) {
                super.onNext(bean);
                if (getView() != null) {

                    getView().getMessageListSuccess(bean);
                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getMessageListFailed(ex.getMsg());

                }
            }
        });
    }
}
