/*
 * Contract for loading images by path into an ImageView at a target width and height, for both
 * thumbnails and previews, plus clearing the memory cache.
 */
package cn.gardarel.refuel.ui.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 描述：图片加载接口
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);//显示图片

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);//显示预览图片


    void clearMemoryCache();//清除内存缓存
}
