/*
 * Retrofit declaration of the main screen's network calls, each returning an RxJava Flowable or
 * Observable that sends its request once subscribed. Every annotated address is absolute, so it
 * replaces the client's base URL, while downloadFile takes its whole address at call time. Bodies
 * are serialised from the given object or map, a Path value is substituted into its placeholder,
 * and each QueryMap entry becomes a query parameter. The notice list sends its body plus paging as
 * current and size query parameters, for example current=1&size=20, and replies arrive wrapped in
 * HttpBean or HttpListBean.
 */
package cn.gardarel.refuel.ui.main;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.VersionRequest;
import cn.gardarel.refuel.model.VersionResultBean;
import cn.gardarel.refuel.ui.main.model.NoticeMessage;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

@SuppressWarnings("ALL")
public interface IMainHttpAPI {
    /**
     * Streaming keeps Retrofit from buffering the whole body, so the caller reads the ResponseBody
     * as a stream and has to close it; the Url argument stands in for the full request address.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);


    /**
     * 升级检测
     */
    @POST("https://gateway.refuel.example/su-oil-app/appVersion/getAppVersion")
    Flowable<HttpBean<VersionResultBean>> versionCheck(@Body VersionRequest request);


    /**
     * 拉取活动
     */
    @POST("https://gateway.refuel.example/su-oil-app/tuyou-sale/activity/hasRecommendActivity")
    Flowable<HttpBean<String>> hasRecommendActivity(@Body Map<String, Object> body);


    /**
     * 获取消息通知内容
     */
    @POST("https://gateway.refuel.example/su-oil-app/tuyou-sms/ym-push/log/page")
    Observable<HttpListBean<NoticeMessage>> getNoticeMessage(@Body HashMap<String, Object> hashMap, @Query("current") int current, @Query("size") int size);

    /**
     * 获取消息通知状态
     */
    @GET("https://gateway.refuel.example/su-oil-app/notice/countNotice/{uid}")
    Flowable<HttpBean<Integer>> getNoticeStatuInfo(@Path("uid") String uid);


    /**
     * 获取广告弹框
     */
    @GET("https://gateway.refuel.example/su-oil-app/tuyou-erp/enterprises/getAdvertisingConfigInfo")
    Flowable<HttpBean<String>> getAdvertisingConfigInfo(@QueryMap Map<String, Object> map);

    /**
     * 判断是否存在小程序入口
     */
    @GET("https://gateway.refuel.example/su-oil-app/tuyou-erp/stations/has-applet-station/{stationId}")
    Flowable<HttpBean<String>> getHasApplets(@Path("stationId") String stationId);
}
