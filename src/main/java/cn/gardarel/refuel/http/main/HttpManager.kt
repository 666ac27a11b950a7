/*
 * Builds the single Retrofit instance the app uses and hands out service proxies from it. init
 * must run before getRequest, because getRequest dereferences retrofit with !! and throws
 * otherwise. Each call passes through the header interceptor, then GatewayInterceptor, then
 * body-level logging, so the log shows the rewritten URL and the X-Original-Host header. gateway
 * is read on every request, so changing it takes effect without rebuilding the client.
 */
package cn.gardarel.refuel.http.main

import android.content.Context
import cn.gardarel.refuel.http.interceptor.HttpHeaderInterceptor
import cn.gardarel.refuel.http.utils.IHttpBaseRequest
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpManager {

    companion object {
        private var mInstance: HttpManager? = null
        private var retrofit: Retrofit? = null

        /**
         * 网关：设置后（系统属性 refuel.gateway 或环境变量 REFUEL_GATEWAY，如 http://127.0.0.1:8080）
         * 所有请求，包括 @POST/@GET 中的绝对地址，都改发到这个地址，路径不变，原主机名放在 X-Original-Host 头里；
         * 未设置时用代码中的地址。每次请求时读取。
         */
        @JvmStatic
        var gateway: String? = System.getProperty("refuel.gateway") ?: System.getenv("REFUEL_GATEWAY")

        // 获取单例
        fun getInstance(): HttpManager? {
            if (mInstance == null) {
                synchronized(HttpManager::class.java) {
                    if (mInstance == null) {
                        mInstance = HttpManager()
                    }
                }
            }
            return mInstance
        }

        // retrofit.create(...): Retrofit接口 实例
        fun <T> getRequest(service: Class<T>): T {
            // Locks on the service Class object, so creates for the same interface run one at a
            // time while different interfaces proceed independently.
            return synchronized(service) {
                retrofit!!.create(service)
            }
        }
    }

    fun init(context: Context) {
        val interceptorLog = HttpLoggingInterceptor()
        interceptorLog.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        // The second setLevel overrides the first, so BODY is the level in effect.
        interceptorLog.setLevel(HttpLoggingInterceptor.Level.BODY)

        val okHttpClient = OkHttpClient
            .Builder()
            // 配置OkHttp请求头及参数
            .addInterceptor(HttpHeaderInterceptor().getRequestHeader(context))
            // 网关设置（见 gateway）
            .addInterceptor(GatewayInterceptor())
            .addInterceptor(interceptorLog)
            // 响应连接超时
            .connectTimeout(8, TimeUnit.SECONDS)
            // 读取数据超时
            .readTimeout(15, TimeUnit.SECONDS)
            // 写入数据超时
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()

        // Retrofit requires a base URL ending in a slash; relative paths in service annotations
        // are resolved against it.
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(IHttpBaseRequest.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().setLenient().create()))
            .build()
    }
}

/**
 * 把请求的协议、主机和端口换成 HttpManager.gateway 的；gateway为空时原样发出。
 */
class GatewayInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val gateway = HttpManager.gateway
        if (gateway.isNullOrEmpty()) return chain.proceed(request)
        // HttpUrl.get throws IllegalArgumentException on a malformed gateway string, which fails
        // the call.
        val target = HttpUrl.get(gateway)
        val url = request.url()
        // Only scheme, host and port change, while path, query and fragment stay; a gateway with
        // no explicit port takes the scheme default, 80 for http.
        val newUrl = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build()
        return chain.proceed(request.newBuilder().url(newUrl).header("X-Original-Host", url.host()).build())
    }
}
