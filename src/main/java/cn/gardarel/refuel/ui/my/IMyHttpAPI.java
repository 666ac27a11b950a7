/*
 * Declares the HTTP endpoints for account, login, payment-password, gift-card, ETC,
 * incentive-fund, article and station features as a Retrofit service interface; callers get an
 * implementation from Retrofit and subscribe to the returned stream to send each request.
 * Responses arrive wrapped in HttpBean, or HttpListBean for paged lists, and the caller unwraps
 * the payload. Some methods return an RxJava Observable and others a Flowable, so a caller must
 * use the subscription path that matches each method. Most requests carry a Map of parameters or a
 * request bean as the body, serialized by whatever converter the Retrofit instance was built with.
 */
package cn.gardarel.refuel.ui.my;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.BarCodeBean;
import cn.gardarel.refuel.model.BindInfoBean;
import cn.gardarel.refuel.model.BindRequest;
import cn.gardarel.refuel.model.CancelBindRequest;
import cn.gardarel.refuel.model.CollectRequest;
import cn.gardarel.refuel.model.CurrentStationResult;
import cn.gardarel.refuel.model.DeleteRequest;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.GetMyReplyRequest;
import cn.gardarel.refuel.model.GetUserArticleByUserIdBean;
import cn.gardarel.refuel.model.GetUserArticleByUserIdRequest;
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.model.GiftCardBean;
import cn.gardarel.refuel.model.GiftCardRecordBean;
import cn.gardarel.refuel.model.IncentiveBalance;
import cn.gardarel.refuel.model.IncentivesList;
import cn.gardarel.refuel.model.IntegralResponseBean;
import cn.gardarel.refuel.model.MyPublishBean;
import cn.gardarel.refuel.model.NewCustomerCouponBean;
import cn.gardarel.refuel.model.PaymentResultBean;
import cn.gardarel.refuel.model.ReadCountRequest;
import cn.gardarel.refuel.model.RechargeOrderBean;
import cn.gardarel.refuel.model.UpLoadUserRequest;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.model.UserStatusBindCardBean;
import cn.gardarel.refuel.model.UserStatusPayPasswordBean;
import cn.gardarel.refuel.model.VersionRequest;
import cn.gardarel.refuel.model.VersionResultBean;
import cn.gardarel.refuel.ui.home.model.IncentiveFundBean;
import cn.gardarel.refuel.ui.home.model.IncentiveUseBean;
import cn.gardarel.refuel.ui.home.model.OilPriceBean;
import cn.gardarel.refuel.ui.home.model.UserAttendBean;
import cn.gardarel.refuel.ui.my.model.IncentiveRules;
import cn.gardarel.refuel.ui.my.model.UserInfoBean;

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

public interface IMyHttpAPI {


    /**
     * 设置 或 重置支付密码
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/member/editPayPassword")
    Observable<HttpBean<String>> setOrResetPayPwd(@Body Map<String, Object> map);

    /**
     * 修改使用密码支付状态
     *
     * @return
     */
    @GET("https://gateway.fuelapp.example/su-oil-app/tuyou-crm/userCommon/passWordAuth/{userId}/{status}")
    Observable<HttpBean<String>> modifyUsePayPwdStatus(@Path("userId") String userId, @Path("status") int status);

    /**
     * 修改密码
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/memberAuths/pwdChange")
    Observable<HttpBean<String>> modifyPwd(@Body Map<String, Object> map);

    /**
     * 更换手机号--验证原手机号
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/member/checkPhone")
    Observable<HttpBean<String>> checkTele(@Body Map<String, Object> map);

    /**
     * 更换手机号
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/member/phoneChange")
    Observable<HttpBean<Object>> changeTele(@Body Map<String, Object> map);

    /**
     * 版本更新
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/appVersion/getAppVersion")
    Flowable<HttpBean<VersionResultBean>> versionCheck(@Body VersionRequest request);

    /**
     * 上传友盟推送设备token
     *
     * @return Flowable<HttpBean < Object>>
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/pushDevice/updateUserDeviceByEntity")
    Flowable<HttpBean<Object>> sendTokenToUmon(@Body Map<String, Object> map);

    /**
     * 获取积分列表
     *
     * @return
     */
    @POST("api/integral/integralDetail")
    Flowable<HttpBean<IntegralResponseBean>> getIntegral(@Body HashMap<String, String> map);


    /**
     * 关注/取消关注
     */
    @POST("api/userAttention/attention")
    Flowable<HttpBean<String>> follow(@Body FollowRequest request);

    /**
     * 点赞/取消点赞
     */
    @POST("api/collect/addOrCancel")
    Flowable<HttpBean<Object>> collect(@Body CollectRequest request);

    /**
     * 获取我的发布
     */
    @POST("api/user/myArticle")
    Flowable<HttpBean<MyPublishBean>> getMyPublish(@Body GetMyReplyRequest request);

    /**
     * 获取我的未读总数
     */
    @POST("api/comment/getNoReadCount/")
    Flowable<HttpBean<String>> readCount(@Body ReadCountRequest request);

    /**
     * 删除文章
     */
    @POST("api/article/deleteArticle")
    Flowable<HttpBean<String>> deletePublish(@Body DeleteRequest request);

    /**
     * 获取用户的文章
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/api/user/getUserArticleByUserId")
    Flowable<HttpBean<GetUserArticleByUserIdBean>> getUserArticleByUserId(@Body GetUserArticleByUserIdRequest request);

    /**
     * 上传个人信息
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/ucenter/user/modify-user")
    Observable<HttpBean<String>> upLoadUser(@Body UpLoadUserRequest request);

    /**
     * 通过会员号获取会员账户信息
     *
     * @return
     */
    @GET("https://gateway.fuelapp.example/su-oil-app/member/getMemAccountByMemberNo/{memberNo}")
    Observable<HttpBean<UserInfoBean>> getMemAccountByMemberNo(@Path("memberNo") String memberNo);

    /**
     * 通过会员号获取会员信息
     */
    @GET("member/getMemAccountByMemberNo/{memberNo}")
    Flowable<HttpBean<UserDetailBean>> getUserInfoDetail(@Path("memberNo") String memberNo);

    /**
     * 查询关联信息
     *
     * @return
     */
    @GET("https://gateway.fuelapp.example/su-oil-app/app/api/third/login/accountBinds")
    Flowable<HttpBean<BindInfoBean>> bindInfo();

    /**
     * 解除关联
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/third/login/cancelAccountBind")
    Flowable<HttpBean<String>> cancelBind(@Body CancelBindRequest request);

    /**
     * 关联
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/third/login/bind")
    Flowable<HttpBean<Object>> bind(@Body BindRequest request);

    /**
     * 生成条形码
     */
    @POST("api/orderSync/genBarCode")
    Flowable<HttpBean<BarCodeBean>> genBarCode(@Body Map<String, Object> map);

    /**
     * 获取同步订单
     */
    @POST("api/orderSync/getSyncTyOrder")
    Flowable<HttpBean<PaymentResultBean>> genPaymentResult(@Body Map<String, Object> map);

    /**
     * 绑定礼品卡
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-crm/userCommon/bounding/giftCard")
    Observable<HttpBean<String>> bindGiftCard(@Body Map<String, Object> map);

    /**
     * 获取可用礼品卡列表
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-crm/userCommon/use/giftCard")
    Observable<HttpBean<List<GiftCardBean>>> getUseGiftCardList(@Body Map<String, Object> map);

    /**
     * 礼品卡记录
     *
     * @return
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-crm/userCommon/giftCard/record")
    Observable<HttpListBean<GiftCardBean>> getGiftCardList(@Body Map<String, Object> map,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * 礼品卡使用记录
     *
     * @return
     */
    @GET("https://gateway.fuelapp.example/su-oil-app/tuyou-order/walker-order/card-flowmeter/{cardNum}")
    Observable<HttpBean<List<GiftCardRecordBean>>> queryGiftCardUseRecord(
            @Path("cardNum") String cardNum);

    /**
     * 获取新人劵列表
     */
    @POST("api/activity/coupon/list")
    Flowable<HttpBean<List<NewCustomerCouponBean>>> getNewCustomerCouponList(@Body Map<String, Object> map);

    /**
     * 获取新人劵
     */
    @POST("api/activity/coupon/user/get")
    Flowable<HttpBean<Object>> getNewCustomerCoupon(@Body Map<String, Object> map);


    /**
     * 获取油品折扣列表
     */
    @GET("https://gateway.fuelapp.example/su-oil-app/tuyou-sale/product-type/discount-list/{userId}/{stationId}")
    Flowable<HttpBean<List<OilPriceBean>>> getOilProductDown(@Path("userId") String userId, @Path("stationId") String stationId);

    /**
     * 绑定油站
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/mobileuser/bindingStation")
    Observable<HttpBean<GetUserInfoBean>> bindingStation(@Body Map<String, Object> map);

    /**
     * 获取用户信息
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/mobileuser/queryMobileUserByUserId")
    Flowable<HttpBean<GetUserInfoBean>> getUserInfo(@Body Map<String, Object> map);

    /**
     * 网络请求登录
     *
     * @return Flowable<HttpBean < GetUserInfoBean>>
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/memberAuths/signIn")
    Flowable<HttpBean<GetUserInfoBean>> newLogin(@Body Map<String, Object> map);

    /**
     * 验证码登录
     *
     * @return Flowable<HttpBean < GetUserInfoBean>>
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/memberAuths/signInByCode")
    Flowable<HttpBean<GetUserInfoBean>> newLoginByCode(@Body Map<String, Object> map);

    /**
     * 请求短信验证码
     *
     * @param map 验证码参数
     * @return observable : 请求短信验证码的接口
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-sms/sms/send-verify")
    Observable<HttpBean<String>> sendCode(@Body Map<String, Object> map);

    /**
     * 请求登录短信验证码
     *
     * @param map 验证码参数
     * @return observable : 请求短信验证码的接口
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/memberAuths/send")
    Observable<HttpBean<String>> sendLoginCode(@Body Map<String, Object> map);

    /**
     * 注册接口
     *
     * @param map 填写的信息
     * @return 请求注册的网络接口
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/memberAuths/signUp")
    Observable<HttpBean<GetUserInfoBean>> register(@Body Map<String, Object> map);

    /**
     * 修改车牌号
     */
    @FormUrlEncoded
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-crm/user/new/updateUserCarNo/{userId}")
    Observable<HttpBean<String>> etcNumModify(@Field("carNo") String carNo, @Path("userId") String userId);

    /**
     * 修改ETC绑定状态
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-crm/user/new/updateUserConfig")
    Observable<HttpBean<String>> modifyEtcStatus(@Body Map<String, Object> map);


    /**
     * 查询ETC绑定状态
     */
    @GET("https://gateway.fuelapp.example/su-oil-app/tuyou-crm/user/new/findUserConfigInfo/{userId}/{configNo}")
    Observable<HttpBean<String>> getEtcStatus(@Path("userId") String userId, @Path("configNo") String configNo);

    /**
     * 获取充值记录列表
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-order/common/user-recharge-history/list")
    Observable<HttpListBean<RechargeOrderBean>> getRechargeOrderList(@Body Map<String, Object> map,
                                                                     @Query("currentPageNum") int currentPageNum,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 获取用户参与的活动
     *
     * @return observable
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-sale/activity/userAttend")
    Flowable<HttpBean<List<UserAttendBean>>> getUserAttend(@Body Map<String, Object> map);

    /**
     * 获取站点列表
     *
     * @return observable：分页获取站点列表
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/toyou/tuyou-erp/walker-station/stations")
    Observable<HttpListBean<CurrentStationResult>> getStations(@Body Map<String, Object> map,
                                                               @Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize);

    /**
     * 通过enterpriseId和stationId获取是否有资格参加加油赠送活动
     *
     * @return observable
     */
    @GET("https://gateway.fuelapp.example/su-oil-app/tuyou-sale/incentive-fund/freeMoney/judgeExistRule/{enterpriseId}/{stationId}")
    Observable<HttpBean<List<IncentiveRules>>> getIncentiveRules(@Path("enterpriseId") String enterpriseId,
                                                                 @Path("stationId") String stationId);

    /**
     * 加油赠送信息
     *
     * @return observable
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-sale/incentive-fund/condition")
    Observable<HttpBean<IncentiveFundBean>> incentiveCondition(@Body HashMap<String, Object> map);

    /**
     * 查询加油赠送余额
     *
     * @return observable
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-sale/incentive-fund/findUserStations")
    Observable<HttpBean<IncentiveBalance>> incentiveFind(@Body HashMap<String, Object> map);

    /**
     * 加油赠送使用
     *
     * @return observable
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-sale/incentive-fund/use")
    Observable<HttpBean<IncentiveUseBean>> incentiveUse(@Body HashMap<String, Object> map);

    /**
     * 加油赠送列表
     *
     * @return observable
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-order/api/v1/userFlowmeter/list-incentiveFund")
    Observable<HttpListBean<IncentivesList>> getUserFlowmeterList(@Body Map<String, Object> map,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Posts to the same endpoint as updateUserPayPasswordStatus; only the body type differs, so
     * the fields the server receives are those of UserStatusBindCardBean as the converter
     * serializes them.
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/mobileuser/updateMobileUser")
    Flowable<HttpBean<Boolean>> updateUserBindCardStatus(@Body UserStatusBindCardBean bean);

    /**
     * Shares its endpoint with updateUserBindCardStatus and differs only in sending a
     * UserStatusPayPasswordBean body; a field added to one bean does not reach the other method's
     * requests.
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/mobileuser/updateMobileUser")
    Flowable<HttpBean<Boolean>> updateUserPayPasswordStatus(@Body UserStatusPayPasswordBean bean);
}
