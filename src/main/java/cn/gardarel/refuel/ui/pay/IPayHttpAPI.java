/*
 * Declares the Retrofit endpoints for payment requests: paged discount activities and mall orders,
 * saving an order detail, a card balance list, and a refuel order summary. Each endpoint is a POST
 * whose JSON body comes from a map the caller builds. The two paged calls send the page number and
 * page size as URL query parameters, while the other calls carry any paging inside the body. Some
 * calls return an RxJava Observable and others a Flowable, so callers must subscribe with the
 * matching stream type.
 */
package cn.gardarel.refuel.ui.pay;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.CardBalanceData;
import cn.gardarel.refuel.model.DiscountActivityBean;
import cn.gardarel.refuel.model.MallOrderBean;
import cn.gardarel.refuel.model.RefuelOrderSatisticsBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPayHttpAPI {

    /**
     * 获取折扣活动列表
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-sale/activity/walker/page")
    Observable<HttpListBean<DiscountActivityBean>> getDiscountList(@Body Map<String, Object> body, @Query("currentPageNum") int currentPageNum, @Query("pageSize")  int pageSize);

    /***
     * 获取商城订单
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-sale/integral-convert/page")
    Observable<HttpListBean<MallOrderBean>> getMallOrder(@Body Map<String, Object> body, @Query("currentPageNum") int currentPageNum, @Query("pageSize")  int pageSize);

    /**
     * 设置orderDetail
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/orderDetail/save")
    Flowable<HttpBean<String>> setOrderDetail(@Body Map<String, String> body);

    /**
     * 余额列表
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/mobileuser/findLimitIncome")
    Flowable<HttpBean<CardBalanceData>> getCardBalanceList(@Body Map<String, Object> body);

    /**
     * 加油订单统计
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/tuyou-order/api/v2/common/oilOrderSummary")
    Observable<HttpBean<RefuelOrderSatisticsBean>> refuelOrderSatistics(@Body Map<String, Object> para);

}
