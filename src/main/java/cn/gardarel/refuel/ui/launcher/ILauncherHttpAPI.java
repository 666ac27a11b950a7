/*
 * Retrofit declaration that posts a parameter map as the request body to an absolute URL and
 * returns the wrapped string reply as a Flowable.
 */
package cn.gardarel.refuel.ui.launcher;

import cn.gardarel.refuel.http.utils.HttpBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ILauncherHttpAPI {
    /**
     * 基础配置：版本信息
     */
    @POST("https://gateway.refuel.example/su-oil-app/app/api/privilegeVersion/availableByVersion")
    Flowable<HttpBean<String>> availableByVersion(@Body Map<String, Object> params);
}
