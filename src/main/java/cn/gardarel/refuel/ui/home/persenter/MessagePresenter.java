/*
 * Loads one page of messages of a given type for a user, and marks a single message as read. The
 * list goes to the view. The read call only runs the base class callbacks, so any change to the
 * shown list after reading is left to the caller.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.MessageBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.view.IMessageView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class MessagePresenter extends BaseMVPPresenter<IMessageView> {

    //获取消息列表
    public void loadMessage(Context context,String userId,int nPageNum,int messageType) {

        HashMap<String, Object> hashMap = new HashMap<>();
        // Page size is fixed at 10 and sent in the map with the page number and type, while the
        // user id goes as a separate argument.
        hashMap.put("currentPage", nPageNum);
        hashMap.put("mPageSize", 10);
        hashMap.put("msgType",messageType);

        Flowable<HttpBean<List<MessageBean>>> bean = getRequest(IHomeHttpAPI.class).getMessage(userId, hashMap);
        toSubscriber(bean, new HttpSubscriber<List<MessageBean>>(context, true) {
            @Override
            public void onSuccess(List<MessageBean> s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().loadMessageSuccess(s);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().loadMessageFailed(msg);
                }
            }
        });

    }


    //消息已读
    public void messageRead(String userId,int messageType,int id,Context context){
        // The API takes type, id, user id, an order different from this method's own parameters;
        // both callbacks only call the base class, so neither success nor failure reaches the
        // view.
        Flowable<HttpBean<String>> bean = getRequest(IHomeHttpAPI.class).messageRead(messageType,id,userId);
        toSubscriber(bean,new HttpSubscriber<String>(context,false) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
            }
        });
    }
}
