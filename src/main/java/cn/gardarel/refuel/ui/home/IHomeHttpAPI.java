/*
 * Declares HTTP endpoints as a Retrofit service, so Retrofit builds each request from the
 * annotations and returns RxJava 2 streams. Methods whose annotation holds an absolute URL ignore
 * the client's base URL. Relative paths such as api/... or merchant/... resolve against the base
 * URL, and a bare @GET or @POST takes its whole target from the @Url argument. Body objects and
 * maps are serialized by the Retrofit instance's converter, and replies are wrapped in HttpBean or
 * its list, page and data variants. Nothing is sent until a caller subscribes to the returned
 * Flowable or Observable.
 */
package cn.gardarel.refuel.ui.home;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.http.utils.HttpPageBean;
import cn.gardarel.refuel.model.ActivityAdvert;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.model.BannerRequest;
import cn.gardarel.refuel.model.CityBean;
import cn.gardarel.refuel.model.CollectWordsDetailsBean;
import cn.gardarel.refuel.model.CurrentStationRequest;
import cn.gardarel.refuel.model.CurrentStationResult;
import cn.gardarel.refuel.model.GameRequest;
import cn.gardarel.refuel.model.GetDefaultCarBean;
import cn.gardarel.refuel.model.GetStationByRangeBean;
import cn.gardarel.refuel.model.GetTodayLimitBean;
import cn.gardarel.refuel.model.HomeGasRequest;
import cn.gardarel.refuel.model.MessageBean;
import cn.gardarel.refuel.model.MessageCountBean;
import cn.gardarel.refuel.model.NoOilCouponDetailsBean;
import cn.gardarel.refuel.model.OilCouponDetailsBean;
import cn.gardarel.refuel.model.SearchStationListBean;
import cn.gardarel.refuel.model.SelectByBrandBean;
import cn.gardarel.refuel.model.SharePushBean;
import cn.gardarel.refuel.model.SpuSelectBySelectiveBean;
import cn.gardarel.refuel.model.TodayLimitRequest;
import cn.gardarel.refuel.model.WashCarCouponDetailsBean;
import cn.gardarel.refuel.ui.home.model.BirthdayWealBean;
import cn.gardarel.refuel.ui.home.model.IntegralActivityBean;
import cn.gardarel.refuel.ui.home.model.OilAndPriceBean;
import cn.gardarel.refuel.ui.home.model.OilStationActivityBean;
import cn.gardarel.refuel.ui.home.model.OilStationDetailsBean;
import cn.gardarel.refuel.ui.home.model.RechargePayResponse;
import cn.gardarel.refuel.ui.home.model.RechargeResult;
import cn.gardarel.refuel.ui.home.model.RechargeStation;
import cn.gardarel.refuel.ui.home.model.RechargeStretegy;
import cn.gardarel.refuel.ui.home.model.StationSeek;
import cn.gardarel.refuel.ui.home.model.StationSeekDetail;
import cn.gardarel.refuel.ui.home.model.SwitchStationBean;
import cn.gardarel.refuel.ui.my.model.MessageListBean;
import cn.gardarel.refuel.ui.order.model.CommentBean;
import cn.gardarel.refuel.ui.wallet.model.SharedInfoBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IHomeHttpAPI {

    @POST
    Flowable<HttpBean<CurrentStationResult>> getCurrentStation(@Url String url, @Body CurrentStationRequest currentStationRequest);

    /**
     * This overload and the String one below hit the same detail path. This one puts an int id in
     * the path and parses the reply as ActivityDetialsBean.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/activity/detail/{activityId}")
    Observable<HttpBean<ActivityDetialsBean>> getActivityDetails(@Path("activityId") int activityId);

    /**
     * Passing a String picks this overload, so the same reply is parsed as IntegralActivityBean
     * instead; Retrofit URL-encodes the id before putting it in the path.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/activity/detail/{activityId}")
    Observable<HttpBean<IntegralActivityBean>> getActivityDetails(@Path("activityId") String activityId);

    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/integral-activity/{activityId}/info")
    Observable<HttpBean<IntegralActivityBean>> getIntegralDetails(@Path("activityId") String activityId);

    /**
     * The params map is serialized whole as the request body; no keys are checked here, and the
     * payload comes back as a plain String.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/wordActivityApp/hasWordActivity")
    Observable<HttpBean<String>> hasWordActivity(@Body Map<String, Object> params);

    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/wordActivity/{wordActivityId}/info")
    Observable<HttpBean<CollectWordsDetailsBean>> getCollectWordsDetails(@Path("wordActivityId") String wordActivityId);

    @GET
    Flowable<HttpBean<GetDefaultCarBean>> getDefaultCar(@Url String url);

    @POST
    Flowable<HttpBean<List<GetStationByRangeBean>>> getDefaultGasStation(@Url String url, @Body HomeGasRequest entity);

    @POST
    Flowable<HttpBean<GetTodayLimitBean>> getTodayLimit(@Url String url, @Body TodayLimitRequest todayLimitRequest);

    @GET("https://gateway.fuel-service.example/su-oil-app/app/api/msg/read/{messageType}/{id}/{userId}")
    Flowable<HttpBean<String>> messageRead(@Path("messageType") int messageType, @Path("id") int id, @Path("userId") String userId);

    /**
     * The BannerRequest object is posted as the body and the reply is read as a list of banners.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/app/api/configmanage/queryconfigManageByColumn")
    Flowable<HttpBean<List<BannerBean>>> getHomeBanner(@Body BannerRequest params);

    @POST("https://gateway.fuel-service.example/su-oil-app/app/api/third/game")
    Flowable<HttpBean<String>> getPingAnUrl(@Body GameRequest params);

    /**
     * Relative path: the final host comes from the base URL of the Retrofit instance that creates
     * this interface, unlike the absolute addresses around it.
     */
    @POST("api/article/getArticleStationInfoList")
    Flowable<HttpBean<List<StationSeek>>> getHomeOilStaionList(@Body HashMap<String, Object> param);

    @POST("api/article/getArticleStationInfo")
    Flowable<HttpBean<StationSeek>> getHomeOilStaionSeek(@Body HashMap<String, Object> param);

    @POST
    Flowable<HttpBean<StationSeekDetail>> getHomeOilStaionSeekDetail(@Url String url, @Body HashMap<String, Object> param);

    /**
     * An empty-bodied POST, identified only by articleId in the path.
     */
    @POST("api/article/share/{articleId}")
    Flowable<HttpBean<SharePushBean>> sharePush(@Path("articleId") String articleId);

    /**
     * The filter map goes in the body and paging goes in the query; for example, page 2 of size 10
     * appends ?currentPage=2&pageSize=10.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/integral-activity/list-page")
    Observable<HttpListBean<IntegralActivityBean>> getIntegralActivity(@Body HashMap<String, Object> param, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * These three merchant calls use relative paths and generic Map bodies, so the base URL
     * decides their host and the map's keys are sent as given.
     */
    @POST("merchant/selectByBrand")
    Flowable<HttpBean<List<SelectByBrandBean>>> getSelectByBrandData(@Body Map<String, Object> params);

    @POST("merchant/spuSelectBySelective")
    Flowable<HttpBean<List<SpuSelectBySelectiveBean>>> getSpuSelectBySelectiveData(@Body Map<String, Object> params);

    @POST("merchant/serchShop")
    Flowable<HttpBean<SearchStationListBean>> getSerchShopListData(@Body Map<String, Object> params);

    /**
     * Coupon, car-wash coupon and goods coupon details differ only in path and response type; each
     * id is URL-encoded into its segment.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/coupon/{couponId}/info")
    Observable<HttpBean<OilCouponDetailsBean>> getOilCouponDetails(@Path("couponId") String couponId);

    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/washCarCoupon/{washCarCouponId}/info")
    Observable<HttpBean<WashCarCouponDetailsBean>> getWashCarCouponDetails(@Path("washCarCouponId") String washCarCouponId);

    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/goodsCoupon/{goodsCouponId}/info")
    Observable<HttpBean<NoOilCouponDetailsBean>> getNoOilCouponDetails(@Path("goodsCouponId") String goodsCouponId);

    /**
     * Station details and oil prices share the shopNo path segment and are separate requests, so
     * each one is subscribed to on its own.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/merchant/shopDetail/{shopNo}")
    Observable<HttpBean<OilStationDetailsBean>> getOilStationDetails(@Path("shopNo") String shopNo);

    @GET("https://gateway.fuel-service.example/su-oil-app/merchant/skuOilPrice/{shopNo}")
    Observable<HttpBean<List<OilAndPriceBean>>> getOilPriceInfor(@Path("shopNo") String shopNo);

    /**
     * Paging travels in the query: pageNo=1 and pageSize=20 append ?pageNo=1&pageSize=20 to the
     * shop's evaluate path.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/evaluate/shop/{shopNo}")
    Observable<HttpListBean<CommentBean>> getOilStationComment(@Path("shopNo") String shopNo,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

    /**
     * Takes no arguments and resolves against the base URL.
     */
    @GET("api/index/citys")
    Flowable<HttpBean<CityBean>> cities();

    /**
     * The Java parameter named stationId fills the {enterpriseId} placeholder, because Retrofit
     * binds by the annotation name, not the parameter name.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-erp/stations/get/{enterpriseId}")
    Flowable<HttpBean<List<RechargeStation>>> getRechargeStationList(@Path("enterpriseId") String stationId);

    /**
     * Returns an Integer count keyed on the enterprise-level path, while the next call uses the
     * station-level path with a station id.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-erp/recharge-strategy/rechargeStrategyWork/{enterpriseId}/count")
    Flowable<HttpBean<Integer>> rechargeStrategyCount(@Path("enterpriseId") String stationId);

    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-erp/recharge-strategy/station/rechargeStrategyWork/{stationId}/count")
    Flowable<HttpBean<Integer>> rechargeStationStrategyCount(@Path("stationId") String stationId);

    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-erp/recharge-strategy/rechargeStrategyWork/{enterpriseId}/{stationId}")
    Flowable<HttpBean<List<RechargeStretegy>>> getRechargeStretegyList(@Path("enterpriseId") String enterpriseId, @Path("stationId") String stationId);

    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-walk/recharge/account-recharge")
    Flowable<HttpBean<RechargePayResponse>> rechargePayRequest(@Body HashMap<String, Object> map);

    /**
     * Returns an Observable rather than a Flowable like the recharge request above, so callers
     * subscribe to it as an Observable with no backpressure.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-order/common/user-recharge-history/rechar-order/info")
    Observable<HttpBean<RechargeResult>> rechargeResult(@Body HashMap<String, Object> map);

    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/activity/exist/birthDay/message")
    Flowable<HttpBean<BirthdayWealBean>> hasBirthdayWeal(@Body Map<String, Object> map);

    /**
     * Relative path with a merchant id segment; the reply is typed as HttpDataBean rather than
     * HttpBean, so it is read through that type.
     */
    @GET("activity/selectUnderWayRefuelActivity/{merchantsId}")
    Observable<HttpDataBean<List<OilStationActivityBean>>> getStationActivity(@Path("merchantsId") String merchantsId);

    @GET("https://gateway.fuel-service.example/su-oil-app/activity/selectUnderWayInviteActivity/{merchantsId}")
    Observable<HttpDataBean<List<SharedInfoBean>>> getUnderWayInviteActivityInfo(@Path("merchantsId") String merchantsId);

    @GET("https://gateway.fuel-service.example/su-oil-app/app/api/msg/getPushNums/{userId}")
    Flowable<HttpBean<MessageCountBean>> messageCount(@Path("userId") String userId);

    /**
     * userId fills the path and each entry of params becomes a query parameter; for example,
     * {page=1, size=10} adds page=1 and size=10. Retrofit rejects a null map, key or value, and
     * HashMap gives no fixed order for the parameters.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/app/api/msg/getMsgList/{userId}")
    Flowable<HttpBean<List<MessageBean>>> getMessage(@Path("userId") String userId,
                                                     @QueryMap HashMap<String, Object> params);

    @POST("https://gateway.fuel-service.example/su-oil-app/notice/getNoticeList")
    Observable<HttpBean<MessageListBean>> getMessageList(@Body Map<String, Object> param);

    /**
     * The param map is posted as the body and the reply payload is a plain String.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-crm/userCommon/cardNo/check")
    Observable<HttpBean<String>> verifyPayPwd(@Body Map<String, Object> param);
    /**
     * The Java parameter page_size is sent under the query name pageSize; filters go in the body
     * map and the reply is wrapped in HttpPageBean.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-erp/walker-station/switch-stations")
    Flowable<HttpPageBean<SwitchStationBean>> getSwitchStationList(@Body HashMap<String, Object> param, @Query("currentPage") int currentPage, @Query("pageSize") int page_size);

    /**
     * Posts a map body to an absolute address and reads the reply as a single ActivityAdvert.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/ucenter/advert/app/info")
    Flowable<HttpBean<ActivityAdvert>> getActivityAd(@Body Map<String, Object> param);
}
