/*
 * Retrofit interface for the recharge flow: it fetches the card list and the recharge amount
 * tiers, places an order, reads an order back by its number and checks the payment password. Each
 * call returns an RxJava Observable of an HttpBean wrapper. Ordering and the password check send a
 * map as the request body; the other calls put the member or recharge number into the path.
 */
package cn.gardarel.refuel.ui.recharge;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;
import cn.gardarel.refuel.ui.recharge.model.RechargePattern;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The password check uses a relative path, so Retrofit resolves it against the client's base URL;
 * the absolute URLs on the other methods ignore it.
 */
public interface IRechargeHttpAPI {
    // 获取用户储蓄卡列表
    @GET("https://gateway.refuel.example/su-oil-app/recharge/list/card/{memberNo}")
    Observable<HttpBean<List<String>>> getBankCardList(@Path("memberNo") String memberNo);

    // 充值梯度列表
    @GET("https://gateway.refuel.example/su-oil-app/recharge/section/list/{memberNo}")
    Observable<HttpBean<List<RechargePattern>>> rechargePatternList(@Path("memberNo") String memberNo);

    // 下单，返回充值单号等
    @POST("https://gateway.refuel.example/su-oil-app/recharge/order")
    Observable<HttpBean<RechargeOrderDetail>> orderRecharge(@Body Map<String, Object> map);

    // 获取充值记录
    @GET("https://gateway.refuel.example/su-oil-app/recharge/order/{rechargeNo}")
    Observable<HttpBean<RechargeOrderDetail>> getRechargeOrderDetail(@Path("rechargeNo") String rechargeNo);

    // 验证支付密码
    @POST("member/checkPassword")
    Observable<HttpBean<String>> verifyPayPwd(@Body Map<String, Object> map);
}
