package cn.gardarel.refuel.ui.forum;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.CommentRequest;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.ForumCommentBean;
import cn.gardarel.refuel.model.ForumCommentListBean;
import cn.gardarel.refuel.model.ForumCommentsRequest;
import cn.gardarel.refuel.model.ForumDetailsBean;
import cn.gardarel.refuel.model.ForumDetailsRequest;
import cn.gardarel.refuel.model.ForumResponseBean;
import cn.gardarel.refuel.model.ForumSearchResponse;
import cn.gardarel.refuel.model.ForumUserCenter;
import cn.gardarel.refuel.model.HotSearchBean;
import cn.gardarel.refuel.model.SaveRequest;
import cn.gardarel.refuel.model.UserByFollowedResponse;
import cn.gardarel.refuel.model.ZanRequest;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 论坛模块
 */

public interface IForumAPI {

    /**
     * 获取推荐列表
     */
    @POST("api/article/getHotArticleList")
    Flowable<HttpBean<ForumResponseBean>> getRecommend(@Body HashMap<String, Object> params);

    /**
     * 获取帖子列表
     */
    @POST("api/article/getOtherPersonArticleList")
    Flowable<HttpBean<ForumResponseBean>> getForums(@Body Map<String, Object> params);

    /**
     * Sends a ZanRequest body, and the response is typed as Object, so only the HttpBean wrapper
     * carries anything useful. IForumHttpAPI.zan posts to the same path with a Map and reads an
     * AddCollectResultBean.
     */
    @POST("api/article/like/status")
    Flowable<HttpBean<Object>> zan(@Body ZanRequest request);

    /**
     * 收藏与取消收藏
     */
    @POST("api/collect/addOrCancel")
    Flowable<HttpBean<Object>> save(@Body SaveRequest request);

    /**
     * 删除文章
     */
    @POST("api/article/deleteArticle")
    Flowable<HttpBean<Object>> deleteForum(@Body Object object);

    /**
     * comment list for new version
     *
     * @param request
     * @return
     */
    @POST("api/article/getCommentList")
    Flowable<HttpBean<ForumCommentListBean>> initComments(@Body ForumCommentsRequest request);

    /**
     * fetch article details & comments in new interface
     *
     * @return
     */
    @POST("api/article/getArticleDetail")
    Flowable<HttpBean<ForumDetailsBean>> initDetails(@Body ForumDetailsRequest request);

    /**
     * Posts a CommentRequest and gets back the created comment as a ForumCommentBean inside the
     * HttpBean wrapper.
     */
    @POST("api/comment/insert")
    Flowable<HttpBean<ForumCommentBean>> comment(@Body CommentRequest request);

    /**
     * The body is typed as Object, so any serializable object compiles here. The caller alone
     * decides the request's shape, which is not checked at compile time.
     */
    @POST("api/article/deleteComment")
    Flowable<HttpBean<Object>> deleteComment(@Body Object object);

    /**
     * 获取用户中心论坛列表
     */
    @POST("api/user/getUserArticleByUserId")
    Flowable<HttpBean<ForumUserCenter>> getCenter(@Body HashMap<String, Object> params);

    /**
     * 获取关注列表
     */
    @POST("api/user/getUserAttentionListByUserId")
    Flowable<HttpBean<UserByFollowedResponse>> getFollows(@Body HashMap<String, Object> params);

    /**
     * 获取搜索列表
     */
    @POST("api/article/getArticleList")
    Flowable<HttpBean<ForumSearchResponse>> getSearch(@Body HashMap<String, Object> params);

    /**
     * 获取热门搜索列表
     */
    @GET("api/article/searchKeyWords")
    Flowable<HttpBean<List<HotSearchBean>>> getHotSearch();

    /**
     * 关注用户
     */
    @POST("api/userAttention/attention")
    Flowable<HttpBean<String>> follow(@Body FollowRequest userId);
}
