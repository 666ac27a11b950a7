/*
 * Holds the auth token in memory for the process; empty means unloaded.
 */
package cn.gardarel.refuel.http.utils

/**
 * 客户端请求认证信息保存
 */
class HttpHeaderData {
    companion object { // 当前程序的缓存
        // 用户认证令牌
        var token: String = ""
    }
}
