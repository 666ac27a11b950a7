/*
 * Typed access to any named private preferences file. saveData picks the editor method from the
 * runtime type of value, and getData picks the getter from the type of defValue. A key must
 * therefore be read with a default of the same type it was saved with.
 */
package cn.gardarel.refuel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名存取 SharedPreferences 数据；值的类型由传入的值或默认值决定
 */
public class SharedUtils {

    private static SharedPreferences getSp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 保存 String、Boolean、Integer、Long、Float；其他类型按 toString 保存
     */
    public static void saveData(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context, fileName).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // For example, a Double 1.5 is stored as the string "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，类型与默认值相同；未保存过时返回默认值
     */
    public static Object getData(Context context, String fileName, String key, Object defValue) {
        SharedPreferences sp = getSp(context, fileName);
        if (defValue instanceof Boolean) {
            // Reading a key stored as another type throws ClassCastException, such as an Integer
            // read with a Boolean default.
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A default of another type, such as a Double, reads the key as a String, so the result is
        // a String.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    /**
     * 清空整个文件
     */
    public static void clear(Context context, String fileName) {
        getSp(context, fileName).edit().clear().apply();
    }

    /**
     * 删除文件中的一项
     */
    public static void clear(Context context, String fileName, String key) {
        getSp(context, fileName).edit().remove(key).apply();
    }
}
