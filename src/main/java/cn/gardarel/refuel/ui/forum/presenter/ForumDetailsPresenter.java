/*
 * Serves the post detail screen: loading the post and its comments, following the author, liking,
 * collecting, deleting the post or a comment, and reporting a share. Each method takes a
 * ready-made request object from the caller and sends it through IForumAPI, or IForumHttpAPI for
 * sharing, obtained from getRequest and subscribed via toSubscriber. Callbacks run the superclass
 * handler first, then reach IForumDetailsView only while getView() is not null. Each action's
 * success and failure map to their own pair of view methods. Nothing is stored between calls.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.DeleteRequest;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.ForumCommentListBean;
import cn.gardarel.refuel.model.ForumCommentsRequest;
import cn.gardarel.refuel.model.ForumDetailsBean;
import cn.gardarel.refuel.model.ForumDetailsRequest;
import cn.gardarel.refuel.model.SaveRequest;
import cn.gardarel.refuel.model.SharePushBean;
import cn.gardarel.refuel.model.ZanRequest;
import cn.gardarel.refuel.ui.forum.IForumAPI;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.IForumDetailsView;

import io.reactivex.Flowable;

/**
 * Has no fields, so the methods are independent of each other and may be called in any order. Each
 * result arrives through its own view callback.
 */
public class ForumDetailsPresenter extends BaseMVPPresenter<IForumDetailsView> {
    /**
     * 帖子详情
     */
    public void loadDetails(Context context,ForumDetailsRequest request){
        Flowable<HttpBean<ForumDetailsBean>> bean =
                getRequest(IForumAPI.class).initDetails(request);
        // The post itself loads with the loading flag off, while the comment list and every action
        // below pass true.
        toSubscriber(bean, new HttpSubscriber<ForumDetailsBean>(context,false){

            @Override
            public void onSuccess(ForumDetailsBean bean) {
                super.onSuccess(bean);
                if(getView()!=null){
                    getView().loadSuccess(bean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().loadFailed(msg);
                }
            }
        });
    }

    /**
     * 关注
     */
    public void follow(Context context,FollowRequest body){
        Flowable<HttpBean<String>> bean=getRequest(IForumAPI.class).follow(body);
        toSubscriber(bean, new HttpSubscriber<String>(context,true){

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if(getView()!=null){
                    // The string returned by the server is forwarded as is. This presenter does
                    // not derive a follow state from the request type, as the other presenters in
                    // this document do.
                    getView().followSuccess(s);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().followFailed(msg);
                }
            }
        });
    }

    /**
     * 评论列表
     */
    public void loadComments(Context context,ForumCommentsRequest body){
        Flowable<HttpBean<ForumCommentListBean>> beans
                =getRequest(IForumAPI.class).initComments(body);
        // The whole ForumCommentListBean is handed to the view, rather than a list extracted from
        // it.
        toSubscriber(beans, new HttpSubscriber<ForumCommentListBean>(context,true) {

            @Override
            public void onSuccess(ForumCommentListBean bean) {
                super.onSuccess(bean);
                if(getView()!=null){
                    getView().loadCommentsSuccess(bean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().loadCommentsFailed(msg);
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void zan(Context context,ZanRequest body){
        // Like and collect responses are typed as Object and passed to the view unchanged, so the
        // view decides how to read them.
        Flowable<HttpBean<Object>> bean=getRequest(IForumAPI.class).zan(body);
        toSubscriber(bean, new HttpSubscriber<Object>(context,true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(getView()!=null){
                    getView().zanSuccess(o);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().zanFailed(msg);
                }
            }
        });
    }

    /**
     * 收藏
     */
    public void save(Context context,SaveRequest body){
        Flowable<HttpBean<Object>> bean=getRequest(IForumAPI.class).save(body);
        toSubscriber(bean, new HttpSubscriber<Object>(context,true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(getView()!=null){
                    getView().saveSuccess(o);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().saveFailed(msg);
                }
            }
        });
    }

    /**
     * 删除文章
     */
    public void deleteForum(Context context,DeleteRequest body){
        // Deletion success carries no data to the view; the response object goes no further than
        // the superclass handler.
        Flowable<HttpBean<Object>> bean=getRequest(IForumAPI.class).deleteForum(body);
        toSubscriber(bean, new HttpSubscriber<Object>(context,true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(getView()!=null){
                    getView().deleteForumSuccess();
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().deleteForumFailed(msg);
                }
            }
        });
    }

    /**
     * 删除评论
     */
    public void deleteComment(Context context,DeleteRequest body){
        // Comment deletion mirrors post deletion but has its own success and failure view
        // callbacks, so the view can tell which delete finished.
        Flowable<HttpBean<Object>> bean=getRequest(IForumAPI.class).deleteComment(body);
        toSubscriber(bean, new HttpSubscriber<Object>(context,true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(getView()!=null){
                    getView().deleteCommentSuccess();
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().deleteCommentFailed(msg);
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
        // Reported with the loading flag off. Neither callback goes past the superclass handler,
        // so the view is not told of the outcome.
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
