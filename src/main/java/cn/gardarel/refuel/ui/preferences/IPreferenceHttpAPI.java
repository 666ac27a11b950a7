/*
 * Retrofit endpoints for the preferences area: a paged merchant list, with page number and page
 * size sent as query parameters beside a caller-built JSON body, and a banner list fetched with a
 * body of parameters. The merchant list returns an Observable, while the banners return a
 * Flowable.
 */
package cn.gardarel.refuel.ui.preferences;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.ui.preferences.bean.MerchListBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPreferenceHttpAPI {

    /**
     * 获取商家列表
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/merchants/find/page")
    Observable<HttpListBean<MerchListBean>> getMerchList(@Body Map<String, Object> body, @Query("currentPageNum") int currentPageNum, @Query("pageSize")  int pageSize);

    /**
     * 获取广告栏
     */
    @POST("https://gateway.fuelapp.example/su-oil-app/app/api/configmanage/queryconfigManageByColumn")
    Flowable<HttpBean<List<BannerBean>>> getForumBanner(@Body Map<String, Object> para);

}
