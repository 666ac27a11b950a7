/*
 * Holds crop request settings as public mutable fields that callers adjust before use; the no-arg
 * constructor leaves both URIs null.
 */
package cn.gardarel.refuel.utils.photo;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 裁剪参数：默认裁成 300x300 的正方形 JPEG，结果写入 uri 而不经 Intent 返回数据。
 */
public class CropParams {
    public static final int DEFAULT_OUTPUT = 300;

    /** 裁剪的输入图片 */
    public Uri uri;
    /** 裁剪结果文件 */
    public Uri src;
    public String type = "image/*";
    /**
     * Holds the enum constant's name, "JPEG".
     */
    public String outputFormat = Bitmap.CompressFormat.JPEG.toString();
    public String crop = "true";
    public boolean scale = true;
    /**
     * false keeps the bitmap out of the result Intent; the output goes to the file given by the
     * URI.
     */
    public boolean returnData = false;
    public boolean noFaceDetection = true;
    public boolean scaleUpIfNeeded = true;
    /**
     * The 1:1 aspect matches the square 300×300 output.
     */
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = DEFAULT_OUTPUT;
    public int outputY = DEFAULT_OUTPUT;

    public CropParams() {
    }

    public CropParams(Uri uri) {
        this.uri = uri;
    }
}
