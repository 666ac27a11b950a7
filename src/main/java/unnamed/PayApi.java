/*
 * Retrofit declaration of the payment backend. Every method POSTs a form-encoded body built from
 * the given map and returns the raw response body as a String Observable. The calls cover user
 * accounts, passwords and SMS codes, bank card binding and listing, and several pay, balance-pay
 * and order-query requests.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * With Retrofit's RxJava 2 adapter, each request is sent only when the returned Observable is
 * subscribed, once per subscription. Producing a String requires a converter for it on the
 * Retrofit instance, and Retrofit rejects a null field map or a null key or value inside it.
 */
public interface PayApi {

    /**
     * Paths that start with a slash resolve from the host root, replacing any path in the base
     * URL. getBankCardList and getBankList have no leading slash, so they resolve relative to the
     * base URL's path; the two forms only agree when the base URL has no path beyond the root.
     */
    @FormUrlEncoded
    @POST("/uppApi/user/getDynamicCode")
    Observable<String> getDynamicCode(@FieldMap Map<String, String> map);

    //快捷支付
    @FormUrlEncoded
    @POST("/uppApi/uppPay/quickPay")
    Observable<String> quickPay(@FieldMap Map<String, String> map);

    //收银台
    @FormUrlEncoded
    @POST("/uppApi/uppPay/cashier")
    Observable<String> cashier(@FieldMap Map<String, String> map);

    //绑卡确认
    @FormUrlEncoded
    @POST("/uppApi/bankBindInfo/bindBankCardConfrim")
    Observable<String> bindBankCardConfrim(@FieldMap Map<String, String> map);

    //批主扫支付
    @FormUrlEncoded
    @POST("/uppApi/uppPay/batchPayOrder")
    Observable<String> batchPayOrder(@FieldMap Map<String, String> map);

    //分账小程序
    @FormUrlEncoded
    @POST("/uppApi/order/fenzhangPay/mergeWxApp")
    Observable<String> mergeWxApp(@FieldMap Map<String, String> map);

    //银行卡
    @FormUrlEncoded
    @POST("uppApi/bankBindInfo/getBankCardList")
    Observable<String> getBankCardList(@FieldMap Map<String, String> map);

    //余额支付确认
    @FormUrlEncoded
    @POST("/uppApi/uppPay/balancePayConfirm")
    Observable<String> balancePayConfirm(@FieldMap Map<String, String> map);

    //添加卡
    @FormUrlEncoded
    @POST("/uppApi/bankBindInfo/addBindBankCard")
    Observable<String> addBindBankCard(@FieldMap Map<String, String> map);

    //再次支付
    @FormUrlEncoded
    @POST("/uppApi/uppPay/quickPayAgain")
    Observable<String> quickPayAgain(@FieldMap Map<String, String> map);

    //注册
    @FormUrlEncoded
    @POST("/uppApi/user/registerUser")
    Observable<String> registerUser(@FieldMap Map<String, String> map);

    //设置密码
    @FormUrlEncoded
    @POST("/uppApi/user/updatePwd")
    Observable<String> updatePwd(@FieldMap Map<String, String> map);


    //短信验证码
    @FormUrlEncoded
    @POST("/uppApi/user/sendMsgApi")
    Observable<String> sendMsgApi(@FieldMap Map<String, String> map);

    //余额支付
    @FormUrlEncoded
    @POST("/uppApi/uppPay/balancePay")
    Observable<String> balancePay(@FieldMap Map<String, String> map);

    //找回密码
    @FormUrlEncoded
    @POST("/uppApi/user/findPwd")
    Observable<String> findPwd(@FieldMap Map<String, String> map);

    //获取账户
    @FormUrlEncoded
    @POST("/uppApi/user/getAccount")
    Observable<String> getAccount(@FieldMap Map<String, String> map);

    //删除卡
    @FormUrlEncoded
    @POST("/uppApi/bankBindInfo/delBankCard")
    Observable<String> delBankCard(@FieldMap Map<String, String> map);

    //获取二维码
    @FormUrlEncoded
    @POST("/uppApi/user/getQrCode")
    Observable<String> getQrCode(@FieldMap Map<String, String> map);

    //绑定身份证信息
    @FormUrlEncoded
    @POST("/uppApi/user/bindIdCard")
    Observable<String> bindIdCard(@FieldMap Map<String, String> map);

    //银行列表
    @FormUrlEncoded
    @POST("uppApi/bankBindInfo/getBankList")
    Observable<String> getBankList(@FieldMap Map<String, String> map);

    //订单查询
    @FormUrlEncoded
    @POST("/uppApi/uppPay/orderSearch")
    Observable<String> orderSearch(@FieldMap Map<String, String> map);

    //分账支付
    @FormUrlEncoded
    @POST("/uppApi/order/fenzhangPay/mergeBalancePay")
    Observable<String> mergeBalancePay(@FieldMap Map<String, String> map);

    //获取用户信息
    @FormUrlEncoded
    @POST("/uppApi/user/getUserInfo")
    Observable<String> getUserInfo(@FieldMap Map<String, String> map);

}
