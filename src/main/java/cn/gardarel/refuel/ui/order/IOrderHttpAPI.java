package cn.gardarel.refuel.ui.order;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.gas.bean.CommentParam;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.ui.order.model.OrderSumBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 我的订单
 *
 */
public interface IOrderHttpAPI {

    /**
     * 加油订单列表
     */
    @GET("order/member/{memberNo}")
    Observable<HttpListBean<OilOrderBean>> getOilOrder(@Path("memberNo") String memberNo,
                                                       @Query("pageNo") int pageNum,
                                                       @Query("pageSize") int pageSize);

    /**
     * 订单详情
     */
    @GET("order/orderNo/{orderNo}")
    Observable<HttpBean<OilOrderBean>> getOilOrderDetails(@Path("orderNo") String orderNo);

    /**
     * 加油订单总额、次数
     */
    @GET("order/orderSummary/member/{memberNo}")
    Observable<HttpBean<OrderSumBean>> getOrderSum(@Path("memberNo") String memberNo);

    /**
     * 订单评论
     */
    @POST("evaluate/order")
    Observable<HttpBean<String>> orderComment(@Body CommentParam mOilCommentBody);
}
