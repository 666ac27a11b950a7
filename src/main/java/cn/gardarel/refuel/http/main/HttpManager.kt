package cn.gardarel.refuel.http.main

import android.content.Context
import cn.gardarel.refuel.http.interceptor.HttpHeaderInterceptor
import cn.gardarel.refuel.http.utils.IHttpBaseRequest
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpManager {

    companion object {
        private var mInstance: HttpManager? = null
        private var retrofit: Retrofit? = null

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
            return synchronized(service) {
                retrofit!!.create(service)
            }
        }
    }

    fun init(context: Context) {
        val interceptorLog = HttpLoggingInterceptor()
        interceptorLog.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        interceptorLog.setLevel(HttpLoggingInterceptor.Level.BODY)

        val okHttpClient = OkHttpClient
            .Builder()
            // 配置OkHttp请求头及参数
            .addInterceptor(HttpHeaderInterceptor().getRequestHeader(context))
            .addInterceptor(interceptorLog)
            // 响应连接超时
            .connectTimeout(8, TimeUnit.SECONDS)
            // 读取数据超时
            .readTimeout(15, TimeUnit.SECONDS)
            // 写入数据超时
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(IHttpBaseRequest.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().setLenient().create()))
            .build()
    }
}
