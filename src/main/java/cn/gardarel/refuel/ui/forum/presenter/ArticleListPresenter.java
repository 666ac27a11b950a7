/*
 * Builds request bodies for the article list screen and sends them through IForumHttpAPI. It
 * handles listing articles, loading one article, following a user, liking, collecting and
 * reporting a share. Every method follows the same path: it assembles a parameter map or value,
 * gets a Flowable from getRequest, and hands it to toSubscriber with an anonymous HttpSubscriber.
 * Each callback runs the superclass handler first, then reports to IArticleListView only while
 * getView() is not null, so a response that arrives with no attached view goes no further. No
 * fields are kept between calls; the ids and flags captured by each callback are what the view
 * gets back to update its rows.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.AddCollectResultBean;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumResponseBean;
import cn.gardarel.refuel.model.SharePushBean;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.IArticleListView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章列表
 */
public class ArticleListPresenter extends BaseMVPPresenter<IArticleListView> {

    /**
     * 获取文章列表
     */
    public void getForumList(Context context, String strUserId, String strThemeId,
                             String strPublishType, String strAttentionStatus, int nPageNum
            , boolean isShowLoading) {
        // Only non-empty filters are sent. TextUtils.isEmpty treats both null and "" as empty, so
        // such an argument leaves its key out of the body rather than sending a blank value.
        Map<String, Object> bodyMap = new HashMap<>();
        if (!TextUtils.isEmpty(strUserId)) {
            bodyMap.put("userId", strUserId);
        }
        if (!TextUtils.isEmpty(strThemeId)) {
            bodyMap.put("themeId", strThemeId);
        }
        if (!TextUtils.isEmpty(strPublishType)) {
            // The publish type argument travels under the key recommendFlag, not under a key
            // matching its parameter name.
            bodyMap.put("recommendFlag", strPublishType);
        }
        if (!TextUtils.isEmpty(strAttentionStatus)) {
            bodyMap.put("attentionStatus", strAttentionStatus);
        }
        // Paging values go as strings, with the page size fixed at 10 and up to 3 comments
        // requested per article. For example, nPageNum 2 with only a user id gives {userId,
        // commentLimit "3", mPageNum "2", mPageSize "10"}.
        bodyMap.put("commentLimit", "3");
        bodyMap.put("mPageNum", String.valueOf(nPageNum));
        bodyMap.put("mPageSize", "10");
        Flowable<HttpBean<ForumResponseBean>> bean =
                getRequest(IForumHttpAPI.class).getForumList(bodyMap);
        // isShowLoading is passed straight to the subscriber, so the caller decides whether this
        // request uses the loading flag.
        toSubscriber(bean, new HttpSubscriber<ForumResponseBean>(context, isShowLoading) {
            @Override
            public void onSuccess(ForumResponseBean data) {
                super.onSuccess(data);
                if (getView() == null) return;
                getView().onGetForumListSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) return;
                getView().onGetForumListFail(msg);
            }
        });
    }

    /**
     * 获取文章详情
     */
    public void getForumItem(Context context, String strUserId, String strArticleId, boolean isShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        if (!TextUtils.isEmpty(strUserId)) {
            bodyMap.put("userId", strUserId);
        }
        // Unlike userId, the article id is put without an emptiness check, so a null id is still
        // sent as a map entry, since HashMap accepts null values.
        bodyMap.put("id", strArticleId);
        // Requests up to 3 comments with the article, the same limit the list request uses.
        bodyMap.put("commentLimit", "3");
        Flowable<HttpBean<List<ForumBean>>> bean =
                getRequest(IForumHttpAPI.class).getForumItem(bodyMap);
        toSubscriber(bean, new HttpSubscriber<List<ForumBean>>(context, isShowLoading) {
            @Override
            public void onSuccess(List<ForumBean> data) {
                super.onSuccess(data);
                if (getView() == null) return;
                getView().onGetForumItemSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) return;
                getView().onGetForumItemFail(msg);
            }
        });
    }

    /**
     * 关注/取消关注
     */
    public void follow(Context context, String userId, final String attentionUserId, final String type) {
        final Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("attentionUserId", attentionUserId);
        bodyMap.put("type", type);
        Flowable<HttpBean<String>> bean = getRequest(IForumHttpAPI.class).follow(bodyMap);
        // The loading flag is fixed to true here, as it is in the like and collect calls below.
        toSubscriber(bean, new HttpSubscriber<String>(context, true) {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (getView() != null) {
                    // The view receives the new follow state, which is the inverse of the
                    // requested type. Type "1" yields "0", and any other value yields "1",
                    // including null, because the comparison is written as "1".equals(type).
                    getView().onFollowSuccess(attentionUserId, "1".equals(type) ? "0" : "1");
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

    /**
     * 赞
     */
    public void zan(Context context, String userId, final long articleId, final String status) {
        // The userId argument is not placed in this body. Only the article id, converted from long
        // to string (42L becomes "42"), and the status are sent.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("status", status);
        Flowable<HttpBean<AddCollectResultBean>> bean =
                getRequest(IForumHttpAPI.class).zan(bodyMap);
        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(context, true) {
            @Override
            public void onSuccess(AddCollectResultBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    // articleId and status are final parameters, so the callback can echo exactly
                    // what was requested. This lets the view update the matching article without
                    // reading the response payload.
                    getView().onZantSuccess(articleId, status);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().onZanFail(msg);
                }
            }
        });
    }

    /**
     * 收藏
     */
    public void collect(Context context, String userId, final long articleId, final String type) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("type", type);
        Flowable<HttpBean<AddCollectResultBean>> bean =
                getRequest(IForumHttpAPI.class).collect(bodyMap);
        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(context, true) {
            @Override
            public void onSuccess(AddCollectResultBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    // The AddCollectResultBean payload is not passed on; the view gets back the
                    // article id and type that were sent in the request.
                    getView().onCollectSuccess(articleId, type);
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

    /**
     * 分享
     */
    public void sharePush(String articleId, Context context) {
        Flowable<HttpBean<SharePushBean>> bean =
                getRequest(IForumHttpAPI.class).sharePush(articleId);
        // Share reporting runs with the loading flag off, and neither callback reaches the view
        // beyond the superclass handling.
        toSubscriber(bean, new HttpSubscriber<SharePushBean>(context, false) {
            @Override
            public void onSuccess(SharePushBean data) {
                super.onSuccess(data);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
            }
        });
    }
}
