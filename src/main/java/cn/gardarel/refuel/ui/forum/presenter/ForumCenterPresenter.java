/*
 * Drives the user centre screen: loading a user's profile and articles, following that user, and
 * liking, collecting, fetching or sharing an article. Requests go through two interfaces, each
 * obtained from getRequest and subscribed with toSubscriber. IForumAPI serves the profile, follow
 * and article list calls, and IForumHttpAPI serves like, collect, detail and share. Every callback
 * runs the superclass handler first, then forwards to IForumCenterView only while getView() is not
 * null. The presenter keeps no fields; the final parameters captured by each callback let the view
 * match a response to the user or article it concerns.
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
import cn.gardarel.refuel.model.ForumUserCenter;
import cn.gardarel.refuel.model.SharePushBean;
import cn.gardarel.refuel.ui.forum.IForumAPI;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.IForumCenterView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心
 */
public class ForumCenterPresenter extends BaseMVPPresenter<IForumCenterView> {

    /**
     * 用户信息
     */
    public void loadUserInfo(Context context, HashMap<String, Object> body) {
        // The caller's map is forwarded unchanged, and the whole ForumUserCenter object reaches
        // the view.
        Flowable<HttpBean<ForumUserCenter>> bean =
                getRequest(IForumAPI.class).getCenter(body);
        toSubscriber(bean, new HttpSubscriber<ForumUserCenter>(context, true) {
            @Override
            public void onSuccess(ForumUserCenter bean) {
                super.onSuccess(bean);
                if(getView()!=null) {
                    getView().loadSuccess(bean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null) {
                    getView().loadFailed(msg);
                }
            }
        });
    }

    /**
     * 用户关注
     */
    public void follow(Context context, final FollowRequest body, final String status) {
        // Unlike the other follow methods in this document, the new state here is computed from
        // the separate status argument, not from the request body's type.
        Flowable<HttpBean<String>> bean = getRequest(IForumAPI.class).follow(body);
        toSubscriber(bean, new HttpSubscriber<String>(context,true){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if(getView()!=null) {
                    // status must not be null, because equals is called on it. "0" becomes "1" and
                    // any other value becomes "0", paired with the attention user id read back
                    // from the request body.
                    getView().followSuccess(body.getAttentionUserId(),status.equals("0")?"1":"0");
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null) {
                    getView().followFailed(msg);
                }
            }
        });
    }

    /**
     *文章列表
     */
    public void getForums(Context mContext, HashMap<String, Object> bodyMap) {
        // The caller's map is used as the request body, so paging and filters are whatever the
        // caller put there.
        Flowable<HttpBean<ForumResponseBean>> bean = getRequest(IForumAPI.class).getForums(bodyMap);
        toSubscriber(bean, new HttpSubscriber<ForumResponseBean>(mContext, true) {
            @Override
            public void onSuccess(ForumResponseBean data) {
                super.onSuccess(data);
                if (getView() == null) return;
                // Only the list field reaches the view; the rest of ForumResponseBean stops here.
                List<ForumBean> list = data.list;
                getView().loadForumsSuccess(list);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) return;
                getView().loadForumsFailed(msg);
            }
        });
    }

    /**
     * 赞
     */
    public void zan(Context context, String userId, final long articleId, final String status) {
        Map<String, Object> bodyMap = new HashMap<>();
        // The userId parameter is not part of this body. The article id is sent as a decimal
        // string, so 42L becomes "42".
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("status", status);
        Flowable<HttpBean<AddCollectResultBean>> bean =
                getRequest(IForumHttpAPI.class).zan(bodyMap);
        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(context, true) {
            @Override
            public void onSuccess(AddCollectResultBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    // The view gets only the article id, not the status that was sent.
                    getView().onZanSuccess(articleId);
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
                    // As with likes, only the article id reaches the view, and the type that was
                    // sent is not echoed back.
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
     * 获取文章详情
     */
    public void getForumItem(Context context, String strUserId, String strArticleId, boolean isShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        // A null or empty user id is left out of the body, while the article id is put
        // unconditionally.
        if (!TextUtils.isEmpty(strUserId)) {
            bodyMap.put("userId", strUserId);
        }
        bodyMap.put("id", strArticleId);
        // Asks for no comments with the article, unlike ArticleListPresenter.getForumItem, which
        // asks for 3.
        bodyMap.put("commentLimit", "0");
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
     * 分享
     */
    public void sharePush(String articleId, Context context) {
        Flowable<HttpBean<SharePushBean>> bean =
                getRequest(IForumHttpAPI.class).sharePush(articleId);
        // Share reporting runs with the loading flag off, and the response is handled only by the
        // superclass callbacks.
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
