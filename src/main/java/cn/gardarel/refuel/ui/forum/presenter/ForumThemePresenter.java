/*
 * Drives the forum theme and article-detail screens: it loads article lists and single article
 * details, and sends follow, zan, collect and share-push requests. Each method builds its request
 * through getRequest on either IForumAPI or IForumHttpAPI and subscribes with an anonymous
 * HttpSubscriber via toSubscriber. Each callback runs the superclass handler first and forwards to
 * IForumThemeView only while getView() is not null. Success callbacks mostly echo values captured
 * from the arguments, such as the article id or follow status, so the view can update the matching
 * item without reading the response. sharePush reports nothing to the view.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.AddCollectResultBean;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumResponseBean;
import cn.gardarel.refuel.model.SharePushBean;
import cn.gardarel.refuel.ui.forum.IForumAPI;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.IForumThemeView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumThemePresenter extends BaseMVPPresenter<IForumThemeView> {

    /**
     * 关注
     *
     * @param status   0->1 、1->0 传过来的是原来的状态
     */
    public void follow(Context pContext, FollowRequest body, String status) {
        // body is sent as a FollowRequest object. status is kept only for the callback and must
        // not be null, since equals is called on it.
        Flowable<HttpBean<String>> bean = getRequest(IForumAPI.class).
                follow(body);
        toSubscriber(bean, new HttpSubscriber<String>(pContext, true) {
            @Override
            public void onSuccess(String pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                if (getView() != null) {
                    // The new follow state is derived from the old one: "0" becomes "1", and any
                    // other value becomes "0". So "1" turns into "0", and so would an unexpected
                    // "2".
                    getView().followSuccess(body.getAttentionUserId(), status.equals("0") ? "1" : "0");
                }
            }

            @Override
            public void onFail(int errorStatus, String msg) {
                super.onFail(errorStatus, msg);
                if (getView() != null) {
                    getView().followFailed(msg);
                }
            }
        });
    }

    /**
     * 获取帖子列表
     *
     * @param pContext 上下文
     * @param body     请求参数
     */
    public void getForums(Context pContext, HashMap<String, Object> body) {
        Flowable<HttpBean<ForumResponseBean>> bean = getRequest(IForumAPI.class).
                getForums(body);
        toSubscriber(bean, new HttpSubscriber<ForumResponseBean>(pContext, false) {
            @Override
            public void onSuccess(ForumResponseBean pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                if (getView() == null) {
                    return;
                }

                // Only the list field of the response is passed on; the other fields of
                // ForumResponseBean do not reach the view.
                List<ForumBean> listBeans = pStringHttpBean.list;

                getView().loadForumsSuccess(listBeans);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().loadForumsFailed(msg);
            }
        });
    }

    public void zan(Context mContext, String userId, long articleId, String status) {
        Map<String, Object> bodyMap = new HashMap<>();
        // The body carries only the article id, as a string, and the status passed in.
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("status", status);

        Flowable<HttpBean<AddCollectResultBean>> bean = getRequest(IForumHttpAPI.class).
                zan(bodyMap);

        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(mContext, true) {
            @Override
            public void onSuccess(AddCollectResultBean pAddCollectResultBean) {
                super.onSuccess(pAddCollectResultBean);
                if (getView() != null) {
                    // Unlike follow, the status given back to the view is the one that was sent,
                    // not a flipped value.
                    getView().onZantSuccess(articleId, status);
                }
            }

            @Override
            public void onFail(int errorStatus, String msg) {
                super.onFail(errorStatus, msg);
                if (getView() != null) {
                    getView().onZanFail(msg);
                }
            }
        });
    }

    public void collect(Context pContext, String userId, long articleId, String type) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("type", type);

        Flowable<HttpBean<AddCollectResultBean>> bean = getRequest(IForumHttpAPI.class).
                collect(bodyMap);

        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(pContext, true) {
            @Override
            public void onSuccess(AddCollectResultBean pAddCollectResultBean) {
                super.onSuccess(pAddCollectResultBean);
                if (getView() != null) {
                    // The view receives the requested articleId; the returned AddCollectResultBean
                    // is seen only by the superclass callback.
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

    /**
     * 获取论坛帖子详情
     *
     * @param pContext       上下文
     * @param pIsShowLoading 是否显示弹窗
     */
    public void getForumItem(Context pContext, String strUserId, String strArticleId, boolean pIsShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        // userId is sent only when it is neither null nor empty, so a request without a user id
        // carries just id and commentLimit.
        if (!TextUtils.isEmpty(strUserId)) {
            bodyMap.put("userId", strUserId);
        }
        bodyMap.put("id", strArticleId);
        // commentLimit is fixed at "3" for every detail request and is passed as a string, like
        // the other values.
        bodyMap.put("commentLimit", "3");
        Flowable<HttpBean<List<ForumBean>>> bean = getRequest(IForumHttpAPI.class).
                getForumItem(bodyMap);

        toSubscriber(bean, new HttpSubscriber<List<ForumBean>>(pContext, pIsShowLoading) {
            @Override
            public void onSuccess(List<ForumBean> pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                if (getView() == null) {
                    return;
                }
                // The detail arrives as a List of ForumBean and is forwarded whole; this method
                // does not pick out a single element.
                getView().onGetForumItemSuccess(pStringHttpBean);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onGetForumItemFail(msg);
            }
        });
    }

    /**
     * 在点击分享的时候 推送帖子
     *
     * @param articleId 分享的帖子Id
     * @param pContext  上下文
     */
    public void sharePush(String articleId, Context pContext) {

        Flowable<HttpBean<SharePushBean>> bean = getRequest(IForumHttpAPI.class).sharePush(articleId);
        // Both callbacks only run the superclass handling, so the view is never told whether the
        // push succeeded, and the SharePushBean is discarded.
        toSubscriber(bean, new HttpSubscriber<SharePushBean>(pContext, false) {
            @Override
            public void onSuccess(SharePushBean pStringHttpBean) {
                super.onSuccess(pStringHttpBean);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);

            }
        });

    }
}
