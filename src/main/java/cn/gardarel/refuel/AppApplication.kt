/*
 * Sets up the process-wide state in onCreate. The singleton comes first, so getAppApplication()
 * works for everything started afterwards. Then come the settings, the saved token for request
 * headers and the HTTP client. Push is enabled last, and only if the user's notice setting allows
 * it; that setting defaults to true.
 */
package cn.gardarel.refuel

import android.app.Application
import android.util.Log
import cn.gardarel.refuel.general.Config
import cn.gardarel.refuel.http.main.HttpManager
import cn.gardarel.refuel.http.utils.HttpHeaderUtil
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent

/**
 * 应用入口：保存单例，建立用户设置(Config)、请求头里的令牌和网络请求(HttpManager)，
 * 按用户的通知设置开启推送。
 */
class AppApplication : Application() {

    private var mConfig: Config? = null

    companion object {
        private const val TAG = "AppApplication"
        /**
         * Set in onCreate; getAppApplication() throws a NullPointerException if it is called
         * before that.
         */
        private var sInstance: AppApplication? = null

        @JvmStatic
        fun getAppApplication(): AppApplication = sInstance!!
    }

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        mConfig = Config(this)
        // 启动时恢复保存的令牌，之后的请求都带上它
        HttpHeaderUtil.init(this)
        HttpManager.getInstance()!!.init(this)
        if (getConfig().getNoticeState()) {
            PushAgent.getInstance(this).enable(object : IUmengCallback {
                override fun onSuccess() {
                    Log.d(TAG, "推送已开启")
                }

                override fun onFailure(errorCode: String?, errorDesc: String?) {
                    Log.d(TAG, "推送开启失败：$errorDesc")
                }
            })
        }
    }

    /** 当前用户的设置，随时读写 */
    fun getConfig(): Config {
        // Rebuilds the settings only if they are read before onCreate has run; after that every
        // caller shares this one Config.
        if (mConfig == null) {
            mConfig = Config(this)
        }
        return mConfig!!
    }
}
