/*
 * Sends follow and collect requests for forum entries and reports the outcome to an IForumView.
 * follow and collect each build a string-valued map body, call the forum API through getRequest,
 * and subscribe with an HttpSubscriber created with true as its second argument. After the
 * superclass callback runs, the view is told only when getView() is not null. The context given to
 * the constructor is kept in a field, while both requests use the context passed to each call.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.AddCollectResultBean;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.IForumView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ForumPresenter extends BaseMVPPresenter<IForumView> {

    private Context mContext;
    public ForumPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void getForumBanner() {

    }

    public void getTopicData(boolean pIsShowLoading) {

    }


    public void getForumList(String strUserId, String strThemeId, int nPublishType, int nAttentionStatus,
                             int nPageNum, boolean pIsShowLoading) {
    }

    public void follow(Context pContext, String userId, String attentionUserId, String type) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("attentionUserId", attentionUserId);
        bodyMap.put("type", type);
        Flowable<HttpBean<String>> bean = getRequest(IForumHttpAPI.class).
                follow(bodyMap);
        toSubscriber(bean, new HttpSubscriber<String>(pContext, true) {
            @Override
            public void onSuccess(String pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                if (getView() != null) {
                    // On success the view receives the attentionUserId captured from the
                    // arguments, not the server's string, so it learns which user the request was
                    // about.
                    getView().onFollowSuccess(attentionUserId);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().onFollowFail(msg);
                }
            }
        });
    }

    public void collect(Context pContext, String userId, long articleId, String type) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", userId);
        // articleId is converted so every value in the body is a string; for example 42 is sent as
        // "42".
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("type", type);

        Flowable<HttpBean<AddCollectResultBean>> bean = getRequest(IForumHttpAPI.class).
                collect(bodyMap);

        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(pContext, true) {
            @Override
            public void onSuccess(AddCollectResultBean pAddCollectResultBean) {
                super.onSuccess(pAddCollectResultBean);
                if (getView() != null) {
                    // The success callback reports the requested articleId and does not pass on
                    // the returned AddCollectResultBean.
                    getView().onCollectSuccess(articleId);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().onCollectFail(msg);
                }
            }
        });
    }
}
