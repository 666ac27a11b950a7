/*
 * Declares the HTTP endpoints for activity lists and details, lottery details, coupon gifting and
 * receiving, the word-collecting activity and recharge strategies. Retrofit generates the
 * implementation. Each method returns an RxJava stream wrapping a HttpBean or HttpListBean
 * envelope, and no request goes out until that stream is subscribed. Each annotation holds an
 * absolute URL, so Retrofit uses it as given instead of resolving it against a base URL.
 */
package cn.gardarel.refuel.ui.activity;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.model.ActivityModel;
import cn.gardarel.refuel.model.LotteryDetailsModel;
import cn.gardarel.refuel.ui.activity.model.CouponGivingBean;
import cn.gardarel.refuel.ui.activity.model.GiftTextDetail;
import cn.gardarel.refuel.ui.activity.model.LotteryWordBean;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.activity.model.TransferRecord;
import cn.gardarel.refuel.ui.activity.model.WordsActivityBean;
import cn.gardarel.refuel.ui.home.model.RechargeStretegy;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IActivityHttpAPI {
    /**
     * The map is serialized as the JSON request body by whatever converter the Retrofit instance
     * has.
     */
    @POST("https://gateway.example/su-oil-app/tuyou-sale/activity/monthActivity")
    Observable<HttpBean<List<ActivityModel>>> getActivityList(@Body Map<String, Object> body);  //活动列表

    /**
     * Retrofit fills the {activityId} placeholder from the argument and URL-encodes it.
     */
    @GET("https://gateway.example/su-oil-app/tuyou-sale/activity/detail/{activityId}")
    Observable<HttpBean<ActivityDetialsBean>> getActivityDetails(@Path("activityId") String activityId);  //活动详情

    @GET("https://gateway.example/su-oil-app/tuyou-sale/draw-activity/web/{drawActivityId}")
    Observable<HttpBean<LotteryDetailsModel>> getLotteryDetails(@Path("drawActivityId") String drawActivityId);  //抽奖活动详情

    /**
     * Sends the map as the body and appends pageNum and pageSize as query parameters, so one page
     * of records comes back per call.
     */
    @POST("https://gateway.example/su-oil-app/tuyou-sale/giftGivingCoupon/giftGivingOrReceiveCouponList")
    Observable<HttpListBean<TransferRecord>> getTrnasferRecordList(@Body HashMap<String, Object> paramsMap, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);  //转赠优惠券记录

    /**
     * Form-encoded, so giftGivingId goes in as a form field rather than as JSON.
     */
    @FormUrlEncoded
    @POST("https://gateway.example/su-oil-app/tuyou-sale/giftGivingCoupon/giftGivingCouponInfo")
    Observable<HttpBean<CouponGivingBean>> giftGivingCouponInfo(@Field("giftGivingId") String giftGivingId);

    @POST("https://gateway.example/su-oil-app/tuyou-sale/giftGivingCoupon/giftGivingCouponToOtherUser")
    Observable<HttpBean<ShareWordBean>> giftGiving(@Body Map<String, Object> body);  //转赠

    @POST("https://gateway.example/su-oil-app/tuyou-sale/wordActivityApp/personalCenter")
    Observable<HttpBean<WordsActivityBean>> getWordsActivity(@Body Map<String, Object> body); //集字活动

    @POST("https://gateway.example/su-oil-app/tuyou-sale/wordActivityApp/luckDraw")
    Observable<HttpBean<LotteryWordBean>> lottteryWord(@Body Map<String, Object> body); //集字抽奖

    @POST("https://gateway.example/su-oil-app/tuyou-sale/wordActivityApp/giftTextDetails")
    Observable<HttpBean<GiftTextDetail>> giftTextDetails(@Body Map<String, Object> body); //集字详情

    /**
     * The result arrives as a bare String inside HttpBean, as with wordActivitySynthesis.
     */
    @POST("https://gateway.example/su-oil-app/tuyou-sale/giftGivingCoupon/receiveCouponByOtherUser")
    Observable<HttpBean<String>> receiveCouponByOtherUser(@Body Map<String, Object> body); //接受转赠的优惠券

    @POST("https://gateway.example/su-oil-app/tuyou-sale/wordActivityApp/wordActivitySynthesis")
    Observable<HttpBean<String>> wordActivitySynthesis(@Body Map<String, Object> body); //集字抽奖 合成

    /**
     * The only method that returns a Flowable rather than an Observable. The two ids fill the two
     * path segments in the order they are declared.
     */
    @GET("https://gateway.example/su-oil-app/tuyou-erp/recharge-strategy/rechargeStrategyWork/{enterpriseId}/{stationId}")
    Flowable<HttpBean<List<RechargeStretegy>>> getRechargeStretegyList(@Path("enterpriseId") String enterpriseId, @Path("stationId") String stationId); //充值活动


}
