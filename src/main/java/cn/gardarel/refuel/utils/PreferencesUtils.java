/*
 * Reads and writes strings in the private file named by PREFERENCE_NAME; writes use commit, so
 * they block until stored and report success.
 */
package cn.gardarel.refuel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's own preferences file.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "refuel_preferences";

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // commit returns false when the write to disk fails.
        return settings.edit().putString(key, value).commit();
    }

    /**
     * The stored value, or null when none was stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }
}
