/*
 * Static readers for two private SharedPreferences files: one holds a stored screen height, the
 * other the saved user login data.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UserInfoStore {
    //获取保存的屏幕高度，没有则返回1920
    public static int getDisplayHeight(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DisplayMetrics", Context.MODE_PRIVATE);
        // A missing or zero Height falls back to 1920; any other stored value is logged and then
        // returned.
        int Height = sp.getInt("Height", 0);
        if (Height != 0) {
            Log.e("getUserInfo", "" + Height);
            return Height;
        } else return 1920;
    }

    //获取本地用户登录信息
    public static String getUserInfoData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JK_LIB_USER_INFO", Context.MODE_PRIVATE);
        // Returns the stored string, or an empty string when USER_INFO_DATA is absent.
        String userInfo = sp.getString("USER_INFO_DATA", "");
        if (userInfo != "") {
            return userInfo;
        } else return "";
    }
}
