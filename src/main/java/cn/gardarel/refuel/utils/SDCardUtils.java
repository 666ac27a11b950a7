/*
 * Builds paths on primary external storage; getThisAppUpLoadPath only assembles text and neither
 * creates the directory nor checks isSDCardEnable.
 */
package cn.gardarel.refuel.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径
 */
public class SDCardUtils {
    private static final String APP_DIR = "refuel";

    /** 外部存储是否可用 */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 本应用的下载/上传目录（以/结尾） */
    public static String getThisAppUpLoadPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + APP_DIR + File.separator + "upload" + File.separator;
    }
}
