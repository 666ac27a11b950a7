/*
 * Drives the user's own-posts screen: it lists the user's posts page by page, deletes posts, sends
 * a collect action for an article and fires a share request for an article. Each method builds a
 * request, gets the API proxy through getRequest, and hands the resulting Flowable to toSubscriber
 * with an anonymous HttpSubscriber. Results reach the view only through IMyPublishView callbacks,
 * and only when getView() is non-null at the moment the response arrives. Delete and collect also
 * record the article's new state through ArticleOperationModel before telling the view.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.CollectRequest;
import cn.gardarel.refuel.model.DeleteRequest;
import cn.gardarel.refuel.model.GetMyReplyRequest;
import cn.gardarel.refuel.model.MyPublishBean;
import cn.gardarel.refuel.model.SharePushBean;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IMyPublishView;
import cn.gardarel.refuel.utils.ArticleOperationModel;

import io.reactivex.Flowable;

/**
 * Describe: 我的-我的帖子-Presenter
 */
public class MyPublishPresenter extends BaseMVPPresenter<IMyPublishView> {

    public void getMyPublish(Context context, String userId, int nPageNum){
        GetMyReplyRequest request = new GetMyReplyRequest();
        request.setUserId(userId);
        // Both paging fields go out as strings, and the page size is fixed at ten items, so a user
        // with 25 posts is covered by three pages of 10, 10 and 5.
        request.setPageNum(nPageNum + "");
        request.setPageSize("10");
        Flowable<HttpBean<MyPublishBean>> bean = getRequest(IMyHttpAPI.class).getMyPublish(request);
        toSubscriber(bean, new HttpSubscriber<MyPublishBean>(context, true){
            @Override
            public void onSuccess(MyPublishBean myPublishBean) {
                // super runs first so the base subscriber's own handling happens before the view
                // is touched; when getView() is null the result is dropped.
                super.onSuccess(myPublishBean);
                if(getView()!=null){
                    getView().getMyPublishSuccess(myPublishBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().getMyPublishFailed(msg);
                }
            }
        });
    }

    /**
     * ids goes unchanged into the single id field of DeleteRequest; changStatus is never sent to
     * the server and is only echoed back to deleteSuccess.
     */
    public void deletePublish(Context context, final String ids, final boolean changStatus){
        DeleteRequest request = new DeleteRequest();
        request.setId(ids);
        Flowable<HttpBean<String>> bean = getRequest(IMyHttpAPI.class).deletePublish(request);
        toSubscriber(bean, new HttpSubscriber<String>(context, true){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if(getView()!=null){
                    // The local operation status is set before deleteSuccess runs, so the view
                    // already sees it; because it sits inside the null check, the update is
                    // skipped when no view is attached.
                    ArticleOperationModel.updateArticleOperationStatus(ids,2);
                    getView().deleteSuccess(changStatus);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().deleteFailed(msg);
                }
            }
        });
    }

    public void collect(Context context, String userId, final long articleId, String actionType){
        CollectRequest body=new CollectRequest();
        body.setUserId(userId);
        // The article id travels as its decimal string, so 1024L becomes "1024".
        body.setArticleId(String.valueOf(articleId));
        body.setType(actionType);
        Flowable<HttpBean<Object>> bean = getRequest(IMyHttpAPI.class).collect(body);
        toSubscriber(bean, new HttpSubscriber<Object>(context,true){
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(getView()!=null){ //收藏成功
                    // Records operation status 1 for this article before collectSuccess; the
                    // delete path records 2 for its ids.
                    ArticleOperationModel.updateArticleOperationStatus(articleId+"",1);
                    getView().collectSuccess();
                }
            }
            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    // This branch reports success to the view but, unlike onSuccess, does not
                    // update ArticleOperationModel.
                    if(status==500){//状态码为500时也按收藏成功处理
                        getView().collectSuccess();
                    }else {
                        getView().collectFailed(msg);
                    }
                }
            }
        });
    }

    public void sharePush(String articleId, Context context) {
        Flowable<HttpBean<SharePushBean>> bean = getRequest(IForumHttpAPI.class).sharePush(articleId);
        // Unlike the other calls this subscriber is built with false, and neither callback reaches
        // the view, so the outcome is handled only inside HttpSubscriber itself.
        toSubscriber(bean, new HttpSubscriber<SharePushBean>(context, false){
            @Override
            public void onSuccess(SharePushBean sharePushBean) {
                super.onSuccess(sharePushBean);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
            }
        });
    }
}
