/*
 * Logs each OkHttp exchange to logcat under the OkHttp tag. It first logs the request URL,
 * connection, headers and query parameters, then the response URL, headers, body text and elapsed
 * milliseconds. The response body is fully buffered and the log reads a copy, so the caller still
 * gets an unread body.
 */
package cn.gardarel.refuel.http.interceptor

import android.util.Log
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 输出http请求日志信息
 */
class HttpLogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 请求逻辑实现
        val request = chain.request()
        // 计时，响应接收完毕后计算统一网络请求总时间
        val t1 = System.nanoTime()

        // Timing spans only proceed, so it covers the rest of the chain until headers arrive, not
        // body reading; 250000000 ns logs as 250.0.
        val response = chain.proceed(request)

        val t2 = System.nanoTime()

        // 参数拼接
        val httpUrl = request.url()
        val bodys = httpUrl.queryParameterNames()

        val bodyBuffer = StringBuffer()
        for (body in bodys) {
            val value = httpUrl.queryParameterValues(body)
            // queryParameterValues returns a list, so a repeated name a logs as a=[1, 2].
            bodyBuffer.append("\n$body=$value")
        }

        Log.d("OkHttp", "request:" +
                "\n-->url: \n" + request.url() +    // 请求路径
                "\n\n-->connection: \n" + chain.connection() +   // 请求连接信息
                "\n\n-->headers: \n" + request.headers() +       // 请求头信息
                "\n-->request_body: " + bodyBuffer)    // 请求参数信息

        val responseBody = response.body()
        val contentLength = responseBody?.contentLength()

        val source = responseBody?.source()
        // Loads the whole body into the source's buffer; the clone read below leaves those bytes
        // for the caller.
        source?.request(java.lang.Long.MAX_VALUE)
        val buffer = source?.buffer()

        var charset: Charset = Charset.defaultCharset()
        val contentType = responseBody?.contentType()
        if (contentType != null) {
            try {
                charset = contentType.charset(Charset.defaultCharset())!!
            } catch (e: UnsupportedCharsetException) {
                // An unsupported charset skips the response log, after the request log was already
                // written, and returns the response untouched.
                return response
            }
        }
        // 请求响应内容
        val responseCode: String = if (contentLength == null || contentLength != 0L) {
            buffer?.clone()?.readString(charset).toString()
        } else {
            "";
        }

        Log.d("OkHttp", "response:\n" + "-->url: \n" + response.request().url() +  // 访问的路径
                "\n-->headers: \n" + response.headers() +  // 响应头信息
                "\n\n-->response_body: " + responseCode + // 响应数据信息
                "\n-->time-interval: " + (t2 - t1) / 1e6) // 访问网络耗时，以毫秒为单位

        return response
    }
}
