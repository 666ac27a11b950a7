/*
 * Boolean flags in the private "sp_config" file; writes use apply, so they show in reads at once
 * while the disk write happens asynchronously.
 */
package cn.gardarel.refuel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置开关（广告、隐私政策同意状态等）的本地存储
 */
public class SPUtil {

    private static final String FILE_NAME = "sp_config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未存过时返回 false
     */
    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
