/*
 * Builds an OkHttp interceptor that copies each outgoing request, sets the headers on the copy and
 * passes it on. The token is fetched inside the interceptor once per request, not when the
 * interceptor is built.
 */
package cn.gardarel.refuel.http.interceptor

import android.content.Context
import android.text.TextUtils
import cn.gardarel.refuel.http.utils.HttpHeaderUtil
import cn.gardarel.refuel.http.utils.ParameterSignatureUtil
import okhttp3.Interceptor

/**
 * 给每个请求加上请求头：用户认证令牌（HttpHeaderUtil 保存的 token）和查询参数的 SHA1 签名（ParameterSignatureUtil）
 */
class HttpHeaderInterceptor {

    companion object {
        // 用户认证令牌
        const val HEADER_TOKEN = "token"
        // 参数签名
        const val HEADER_SIGN = "sign"
    }

    fun getRequestHeader(context: Context): Interceptor {
        // Falls back to the given context only when it has no application context.
        val appContext = context.applicationContext ?: context
        return Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            val token = HttpHeaderUtil.getToken(appContext)
            // 未登录时不带令牌
            if (!TextUtils.isEmpty(token)) {
                builder.header(HEADER_TOKEN, token)
            }
            builder.header(HEADER_SIGN, ParameterSignatureUtil().SHA1(request.url()))
            chain.proceed(builder.build())
        }
    }
}
