/*
 * Holds the base URL Retrofit resolves relative service paths against.
 */
package cn.gardarel.refuel.http.utils

/**
 * 接口请求常量
 */
interface IHttpBaseRequest {
    companion object {

        val BASE_URL = "https://gateway.refuel-app.example/su-oil-app/"
    }
}
