package cn.gardarel.refuel

import android.app.Application
import cn.gardarel.refuel.general.Config
import cn.gardarel.refuel.http.main.HttpManager

/**
 * 应用入口：保存单例，建立用户设置(Config)和网络请求(HttpManager)。
 */
class AppApplication : Application() {

    private var mConfig: Config? = null

    companion object {
        private var sInstance: AppApplication? = null

        @JvmStatic
        fun getAppApplication(): AppApplication = sInstance!!
    }

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        mConfig = Config(this)
        HttpManager.getInstance()!!.init(this)
    }

    /** 当前用户的设置，随时读写 */
    fun getConfig(): Config {
        if (mConfig == null) {
            mConfig = Config(this)
        }
        return mConfig!!
    }
}
