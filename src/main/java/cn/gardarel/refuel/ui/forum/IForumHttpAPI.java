/*
 * Retrofit service for forum and discovery data: article lists, banners, hot activities,
 * recommended goods, multipart image upload, publishing, reporting, feedback, collecting, liking,
 * following, share info and station info. Most methods post a Map body and return a Flowable of an
 * HttpBean wrapper. getStationInfor returns an Observable instead. Endpoints with a full URL are
 * used as given, and Retrofit resolves the others against the client's base URL. The collect, like
 * and follow paths also appear in IForumAPI, but here they take Maps and read different response
 * types.
 */
package cn.gardarel.refuel.ui.forum;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.AddCollectResultBean;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumResponseBean;
import cn.gardarel.refuel.model.HotActivitiesBean;
import cn.gardarel.refuel.model.PicResultBean;
import cn.gardarel.refuel.model.QualityRecommendationBean;
import cn.gardarel.refuel.model.SharePushBean;
import cn.gardarel.refuel.model.TipOffTypeBean;
import cn.gardarel.refuel.model.TopicBean;
import cn.gardarel.refuel.ui.home.model.SwitchStationBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every method is asynchronous. No request is sent until the returned Flowable or Observable is
 * subscribed to.
 */
public interface IForumHttpAPI {

    /**
     * 获取发现列表
     */
    @POST("api/article/getArticleCommentList")
    Flowable<HttpBean<ForumResponseBean>> getForumList(@Body Map<String, Object> params);


    /**
     * 获取Banner列表
     */
    @POST("https://gateway.example/su-oil-app/app/api/configmanage/queryconfigManageByColumn")
    Flowable<HttpBean<List<BannerBean>>> getForumBanner(@Body Map<String, Object> params);

    /**
     * 获取发现项
     */
    @POST("api/article/getArticleCommentListById")
    Flowable<HttpBean<List<ForumBean>>> getForumItem(@Body Map<String, Object> params);

    /**
     * 获取热门活动
     */
    @POST("api/tuyouActive/hotList")
    Flowable<HttpBean<List<HotActivitiesBean>>> getIntegralActivities(@Body Map<String, Object> params);

    /**
     * 获取精品推荐
     */
    @POST("api/integral/recommend-list-page")
    Flowable<HttpBean<List<QualityRecommendationBean>>> getRecommendGoods(@Body Map<String, Object> params);

    /**
     * 上传图片
     */
    @POST("api/file/uploadBatch")
    @Multipart
    Flowable<HttpBean<List<PicResultBean>>> setImageList(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> file);

    /**
     * 发布文章
     */
    @POST("api/article/add")
    Flowable<HttpBean<Long>> publishArticle(@Body Map<String, Object> params);

    /**
     * 举报类型
     */
    @POST("api/article/reportTypes")
    Flowable<HttpBean<List<TipOffTypeBean>>> getTipOffType();

    /**
     * 举报事件
     */
    @POST("api/article/report")
    Flowable<HttpBean<String>> setTipOff(@Body Map<String, Object> params);

    /**
     * 意见反馈
     */
    @POST("api/feedback/add")
    Flowable<HttpBean<Object>> setFeedback(@Body Map<String, Object> params);

    /**
     * 收藏与取消收藏
     */
    @POST("api/collect/addOrCancel")
    Flowable<HttpBean<AddCollectResultBean>> collect(@Body Map<String, Object> params);

    /**
     * 获取推荐话题
     */
    @GET("api/article/getThemeList")
    Flowable<HttpBean<List<TopicBean>>> getTopicData();

    // 关注用户
    @POST("api/userAttention/attention")
    Flowable<HttpBean<String>> follow(@Body Map<String, Object> params);

    // 点赞与取消点赞
    @POST("api/article/like/status")
    Flowable<HttpBean<AddCollectResultBean>> zan(@Body Map<String, Object> params);

    /**
     * Fields in an interface are implicitly public static final, so this is a constant and not a
     * request method. It ends with a slash, so any value appended to it forms a new path segment.
     */
    String VALUE_SHARE_FORUM_URL = "https://gateway.example/su-oil-app/api/article/getFrontDetail/";//正式

    // fetch share info for certain article
    @POST("app/api/article/share/{articleId}")
    Flowable<HttpBean<SharePushBean>> sharePush(@Path("articleId") String articleId);


    /**
     * 获取油站信息
     */
    @GET("https://gateway.example/su-oil-app/tuyou-erp/stations/{stationId}")
    Observable<HttpBean<SwitchStationBean.ListBean>> getStationInfor(@Path("stationId") String stationId);
}
