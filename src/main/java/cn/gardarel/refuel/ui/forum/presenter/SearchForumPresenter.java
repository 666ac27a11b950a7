/*
 * Drives the forum search screen: each method gathers its request arguments, gets a Flowable from
 * IForumAPI or IForumHttpAPI through getRequest, and passes it to toSubscriber with an anonymous
 * HttpSubscriber. Each handler first calls the superclass handler. It then forwards the outcome to
 * the matching success or failure callback on IForumSearchView, and sharePush is the only method
 * that never reaches the view. No state is kept between calls. Values a callback needs, such as
 * the article id or the follow request, are captured from the method's own arguments.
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
import cn.gardarel.refuel.model.ForumSearchResponse;
import cn.gardarel.refuel.model.HotSearchBean;
import cn.gardarel.refuel.model.SharePushBean;
import cn.gardarel.refuel.ui.forum.IForumAPI;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.IForumSearchView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题搜索结果Presenter
 */
public class SearchForumPresenter extends BaseMVPPresenter<IForumSearchView> {

    /**
     * 加载热门搜索结果
     *
     * @param context
     */
    public void loadHotSearch(Context context) {
        // No request parameters are sent, and the hot-search list arrives as the HttpBean payload
        // and is forwarded unchanged.
        Flowable<HttpBean<List<HotSearchBean>>> bean = getRequest(IForumAPI.class)
                .getHotSearch();
        // The fixed true is the second constructor argument in six of the eight methods;
        // getForumItem passes its isShowLoading flag and sharePush passes false.
        toSubscriber(bean, new HttpSubscriber<List<HotSearchBean>>(context, true) {
            @Override
            public void onSuccess(List<HotSearchBean> beans) {
                super.onSuccess(beans);

                // When getView() returns null the result is dropped rather than dereferenced, and
                // every handler below that notifies the view repeats this guard.
                if (getView() != null) {
                    getView().loadHotSearchSuccess(beans);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().loadHotSearchFailed(msg);
                }
            }
        });
    }

    /**
     * 加载搜索结果
     *
     * @param context
     * @param userId
     * @param pageNum
     * @param pageSize
     * @param keyword
     */
    public void loadSearchResult(Context context, String userId, String pageNum,
                                 String pageSize, String keyword) {

        // Paging values travel as strings, and the keys mPageNum and mPageSize carry that prefix,
        // so renaming them changes the map handed to getSearch.
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("mPageNum", pageNum);
        bodyMap.put("mPageSize", pageSize);
        bodyMap.put("keyword", keyword);
        // userLimit is not a parameter: every search sends the fixed string "3".
        bodyMap.put("userLimit", "3");

        Flowable<HttpBean<ForumSearchResponse>> bean = getRequest(IForumAPI.class)
                .getSearch(bodyMap);
        toSubscriber(bean, new HttpSubscriber<ForumSearchResponse>(context, true) {
            @Override
            public void onSuccess(ForumSearchResponse bean) {
                super.onSuccess(bean);

                if (getView() != null) {
                    getView().loadSearchSucces(bean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);

                if (getView() != null) {
                    getView().loadSearchFailed(msg);
                }
            }
        });
    }

    /**
     * 加载推荐结果
     *
     * @param context
     * @param bodyMap
     */
    public void loadRecommendResult(Context context, HashMap<String, Object> bodyMap) {
        // The caller builds and owns the request map, and it goes to getRecommend as is, with no
        // keys added here.
        Flowable<HttpBean<ForumResponseBean>> bean = getRequest(IForumAPI.class)
                .getRecommend(bodyMap);
        toSubscriber(bean, new HttpSubscriber<ForumResponseBean>(context, true) {
            @Override
            public void onSuccess(ForumResponseBean bean) {
                super.onSuccess(bean);

                // Only the list field of the response is forwarded, so any other fields of
                // ForumResponseBean never reach the view.
                List<ForumBean> beans = bean.list;
                if (getView() != null) {
                    getView().loadRecommendSucces(beans);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);

                if (getView() != null) {
                    getView().loadRecommendFailed(msg);
                }
            }
        });
    }

    /**
     * 关注或取关
     *
     * @param context
     * @param body
     */
    public void follow(Context context, FollowRequest body) {
        Flowable<HttpBean<String>> bean = getRequest(IForumAPI.class)
                .follow(body);
        toSubscriber(bean, new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                if (getView() != null) {
                    // The view gets the state opposite to the request type plus the target user id
                    // from the same request: type "0" yields "1", and any other type, such as "1",
                    // yields "0". getType() is called directly, so the request must carry a
                    // non-null type.
                    getView().followSuccess(body.getType().equals("0") ? "1" : "0", body.getAttentionUserId());
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);

                if (getView() != null) {
                    getView().followFailed(msg);
                }
            }
        });
    }

    /**
     * Sends the article id, converted with String.valueOf (42L becomes "42"), and the caller's
     * status string to IForumHttpAPI.zan.
     */
    public void zan(Context context, String userId, long articleId, String status) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("status", status);
        Flowable<HttpBean<AddCollectResultBean>> bean = getRequest(IForumHttpAPI.class).zan(bodyMap);
        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(context, true) {
            @Override
            public void onSuccess(AddCollectResultBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    // The response body is not inspected, and the view is told which article
                    // succeeded by the captured articleId; for example, zan(ctx, uid, 42L, s)
                    // reports 42.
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
     * Posts userId, the article id as a string and the caller's type to IForumHttpAPI.collect.
     */
    public void collect(Context context, String userId, long articleId, String type) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("type", type);
        Flowable<HttpBean<AddCollectResultBean>> bean = getRequest(IForumHttpAPI.class).collect(bodyMap);
        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(context, true) {
            @Override
            public void onSuccess(AddCollectResultBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    // As with zan, success is identified by the captured articleId, not by any
                    // field of AddCollectResultBean.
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
     * 话题详情
     *
     * @param context
     * @param strUserId，需登录是传
     * @param strArticleId
     * @param isShowLoading
     */
    public void getForumItem(Context context,
                             String strUserId,
                             String strArticleId,
                             boolean isShowLoading) {
        Map<String, Object> bodyMap = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so an absent id leaves the userId key
        // out entirely instead of sending an empty value.
        if(!TextUtils.isEmpty(strUserId)){
            bodyMap.put("userId", strUserId);
        }
        bodyMap.put("id", strArticleId);
        // commentLimit is fixed at "3" for every detail request, and id is put even when
        // strArticleId is null, since HashMap accepts null values.
        bodyMap.put("commentLimit", "3");
        Flowable<HttpBean<List<ForumBean>>> bean = getRequest(IForumHttpAPI.class).getForumItem(bodyMap);
        // Here the second constructor argument comes from isShowLoading, so callers choose it per
        // request.
        toSubscriber(bean, new HttpSubscriber<List<ForumBean>>(context, isShowLoading) {
            @Override
            public void onSuccess(List<ForumBean> data) {
                super.onSuccess(data);
                if (getView() == null) {
                    return;
                }
                getView().onGetForumItemSuccess(data);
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
     * 分享推送
     *
     * @param articleId
     * @param context
     */
    public void sharePush(String articleId, Context context) {
        Flowable<HttpBean<SharePushBean>> bean = getRequest(IForumHttpAPI.class)
                .sharePush(articleId);
        // Fire-and-forget: false is passed to the subscriber and both handlers only call the
        // superclass, so the view never learns the outcome.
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
