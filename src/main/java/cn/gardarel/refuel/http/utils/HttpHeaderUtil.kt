/*
 * Keeps the auth token in HttpHeaderData and mirrors it in the private SharedPreferences file
 * http_sp under key http_token. init or getToken load it from disk, and setToken writes memory
 * first, then disk.
 */
package cn.gardarel.refuel.http.utils

import android.content.Context
import android.text.TextUtils

object HttpHeaderUtil { // 存储参数的文件名

    private var PREFERENCE_NAME = "http_sp"
    // 用户认证令牌
    private var VALUE_STRING_TOKEN = "http_token"

    /**
     * 初始化请求认证信息
     */
    fun init(context: Context) {
        // 获取保存的令牌信息
        HttpHeaderData.token = getString(context, "").toString()
    }

    /**
     * 设置用户令牌
     * @param context
     * @param token
     */
    fun setToken(context: Context, token: String) {
        HttpHeaderData.token = token
        // 存储
        putString(context, HttpHeaderData.token)
    }

    /**
     * 获得用户令牌
     * @param context
     * @return
     */
    fun getToken(context: Context): String {
        var token = HttpHeaderData.token
        // TextUtils.isEmpty treats null and empty alike, so an empty cached token triggers a disk
        // read on every call.
        if (!TextUtils.isEmpty(token)) {
            return token
        }
        // A missing key yields the empty default.
        token = getString(context, "").toString()
        HttpHeaderData.token = token
        return token
    }

    /**
     * 存储认证令牌
     * @param context
     * @param value
     * @return 是否存储成功
     */
    private fun putString(context: Context, value: String): Boolean {
        val settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()

        editor.putString(VALUE_STRING_TOKEN, value)
        // commit writes synchronously and returns whether it succeeded; setToken ignores that
        // result.
        return editor.commit()
    }

    /**
     * 获得保存的认证令牌
     * @param context
     * @param value 默认值
     * @return 保存的认证令牌
     */
    private fun getString(context: Context, value: String): String? {
        val settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        return settings.getString(VALUE_STRING_TOKEN, value)
    }
}
