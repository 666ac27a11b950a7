/*
 * Retrofit declarations for the fuelling flow: notices, member info, recent station orders, oil
 * guns, placing and paying orders, discounts, coupons, activities, transfers, a password check and
 * incentive funds. Each method returns an RxJava Flowable or Observable of a HttpBean wrapping the
 * typed payload, and the request is sent only when the caller subscribes. Endpoints written as
 * full URLs go to that host directly, while relative paths resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package cn.gardarel.refuel.ui.gas;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.MemberDiscountBean;
import cn.gardarel.refuel.model.OilGunBean;
import cn.gardarel.refuel.model.OpenedNoticesBean;
import cn.gardarel.refuel.model.RefuelCouponBean;
import cn.gardarel.refuel.model.RefuelOrderBean;
import cn.gardarel.refuel.model.RefuelOrderInforBean;
import cn.gardarel.refuel.model.UserAttendActivities;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.ui.gas.bean.OilDiscountBean;
import cn.gardarel.refuel.ui.gas.bean.OilGunQueryParam;
import cn.gardarel.refuel.ui.gas.bean.UserAttendActivityBean;
import cn.gardarel.refuel.ui.home.model.RechargePayResponse;
import cn.gardarel.refuel.ui.main.model.TransferDetailBean;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 加油相关
 */

public interface IGasHttpAPI {
    /**
     * userId fills the {uid} path segment and type is appended as a query parameter.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/notice/getNoticeList/{uid}")
    Flowable<HttpBean<OpenedNoticesBean>> getNoticeList(@Path("uid")String userId,@Query("type")String type);

    /**
     * 设置提醒
     * @param params
     * @return
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/notice/settingNotice")
    Flowable<HttpBean<Object>> settingNotice(@Body Map<String,Object>params);

    @GET("member/getMemAccountByMemberNo/{memberNo}")
    Observable<HttpBean<UserDetailBean>> getUserInfoDetail(@Path("memberNo") String userNo);

    /**
     * stationNo fills station-id and the int gunNo is written as text into gun-num; the response
     * is a list of order records.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-order/sp-order/user-recently-5-sp-order/{station-id}/{gun-num}")
    Observable<HttpBean<List<RefuelOrderInforBean>>> getRefuelOrderInfor(@Path("station-id") String stationNo, @Path("gun-num") int gunNo);

    /**
     * 获取油枪信息
     * @param param 筛选条件
     * @return
     */
    @POST("merchant/skuFindBySelective")
    Flowable<HttpBean<List<OilGunBean>>> getOilGunList(@Body OilGunQueryParam param);

    /**
     * Body keys are chosen by the caller, and the payload comes back as a plain String.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/order/init")
    Observable<HttpBean<String>> placeOrder(@Body Map<String, Object> param);

    /**
     * 创建油卡充值订单，在线支付
     * @param param
     * @return
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-walk/oil/order/save")
    Observable<HttpBean<RechargePayResponse>> orderPayRequest(@Body Map<String, Object> param);

    /**
     * Unlike placeOrder, this returns a structured RefuelOrderBean.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-order/api/v1/pos/orders")
    Observable<HttpBean<RefuelOrderBean>> createRefuelOrder(@Body Map<String,Object>params);

    /**
     * 发起支付
     * @param orderNo
     * @param amount
     * @return
     */
    @POST("pay/order/{orderNo}")
    Observable<HttpBean<OilOrderBean>> modifyOrderStatus(@Path("orderNo") String orderNo, @Query("orderAmountTotal") long amount);

    /**
     * 设置订单支付
     */
    @POST("order/modify")
    Observable<HttpBean<String>> payOrder(@Body Map<String,Object> param);



    /**
     * One request returns the combined limit and level discount result as a MemberDiscountBean.
     */
    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/activity/join/multi-result")
    Observable<HttpBean<MemberDiscountBean>> getLimitAndLevelDiscount(@Body Map<String,Object> params);


    @POST("coupon/list/{memberNo}")
    Observable<HttpBean<List<RefuelCouponBean>>> getCouponList(@Path("memberNo") String userNo, @Query("orderNo") String orderNo);


    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/product-type/batch-no/discount")
    Observable<HttpBean<OilDiscountBean>> getOilDiscount(@Body Map<String,Object> params);

    /**
     * 查看当前用户是否参加了活动
     * @param orderNo
     * @return
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/activity/order/coupon/{orderNo}/{activityType}")
    Observable<HttpBean<List<UserAttendActivityBean>>> queryUserAttendActivity(@Path("orderNo") String orderNo, @Path("activityType") int activityType);


    /**
     * PUT carrying only the order number in the path; the payload is a String.
     */
    @PUT("order/cancel/{orderNo}")
    Observable<HttpBean<String>> cancelOrder(@Path("orderNo") String orderNo);

    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-order/walker/account/discount")
    Observable<HttpBean<String>> getWalkerDiscount(@Body Map<String, Object> params);

    /**
     * Returns a single RefuelOrderInforBean, whereas getRefuelOrderInfor returns a list of them.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/order/unpaid/orderNo/{orderNo}")
    Observable<HttpBean<RefuelOrderInforBean>> queryAwaitPayOrder(@Path("orderNo") String orderNo);


    /**
     * Unlike queryUserAttendActivity, this takes only the order number and returns a list of
     * UserAttendActivities.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/activity/partake/order/{orderNo}")
    Observable<HttpBean<List<UserAttendActivities>>> queryUserAttendActivities(@Path("orderNo") String orderNo);

    /**
     * Retrofit rejects a null path value, so both transferNo and enterpriseId must be non-null.
     */
    @GET("https://gateway.fuel-service.example/su-oil-app/tuyou-order/newTransfer/{transferNo}/{enterpriseId}/info")
    Observable<HttpBean<TransferDetailBean>> getTransferDetail(@Path("transferNo") String transferNo, @Path("enterpriseId") String enterpriseId);

    /**
     * Parameters travel in the body map rather than the URL, and the result comes back as a String
     * payload.
     */
    @POST("member/checkPassword")
    Observable<HttpBean<String>> verifyPayPwd(@Body Map<String, Object> params);

    @POST("https://gateway.fuel-service.example/su-oil-app/tuyou-sale/incentive-fund/findUserFreeMoney")
    Observable<HttpBean<String>> getIncentiveExemption(@Body Map<String, Object> params);
}
