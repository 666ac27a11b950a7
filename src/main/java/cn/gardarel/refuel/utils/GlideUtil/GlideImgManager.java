/*
 * Static helpers that load an image URL into an ImageView with Glide, always using the application
 * context from AppApplication instead of the view's own context. The variants differ only in
 * placeholder, disk cache strategy (RESOURCE keeps the transformed result, ALL also keeps the
 * source data) and whether dontAnimate is applied. loadRoundImage adds a center-crop followed by a
 * GlideRoundTransform whose radius is converted from dp to pixels. Four of the five helpers return
 * without loading when the application context is null.
 */
package cn.gardarel.refuel.utils.GlideUtil;

import android.content.Context;
import android.widget.ImageView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.utils.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载
 */
public class GlideImgManager {

    /**
     * errorImg is shown when the load fails and emptyImg while it is in progress.
     */
    public static void glideLoader(String url, int errorImg, int emptyImg, ImageView iv) {
        Context context = AppApplication.Companion.getAppApplication();
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .error(errorImg)
                .placeholder(emptyImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .skipMemoryCache(false);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * Same as the four-argument glideLoader but with no placeholder set.
     */
    public static void glideLoader(String url, int errorImg, ImageView iv) {
        Context context = AppApplication.Companion.getAppApplication();
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .skipMemoryCache(false);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * Builds exactly the same options as the three-argument glideLoader.
     */
    public static void glideImageLoader(String url, int errorImg, ImageView iv) {
        Context context = AppApplication.Companion.getAppApplication();
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .skipMemoryCache(false);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * This is the only helper that returns early on a null URL, leaving the view as it is; it
     * caches with ALL and does not call dontAnimate.
     */
    public static void glideImageLoader(String url, int errorImg, int emptyImg, ImageView iv) {
        Context context = AppApplication.Companion.getAppApplication();
        if (context == null) return;
        if (url==null)return;
        RequestOptions options = new RequestOptions()
                .error(errorImg)
                .placeholder(emptyImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }



    /**
     * 加载圆角图片
     */
    public static void loadRoundImage(String url, int placeholderRes, int errorRes, int radius, ImageView imageview) {
        Context context = AppApplication.Companion.getAppApplication();
        // The radius arrives in dp and GlideRoundTransform is given pixels, so the conversion has
        // to happen here.
        int radiusPx = DensityUtils.dip2px(context,radius);
        GlideRoundTransform roundCornersTransformation = new GlideRoundTransform(radiusPx);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderRes)
                .dontAnimate() //没有任何动画
                .error(errorRes);
        // Crop first and then round, so the corners are cut on the edges that stay visible; this
        // transform call sets the crop-then-round chain as the image's transformation.
        options.transform(new CenterCrop(), roundCornersTransformation);
        Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .apply(options)
                .into(imageview);
    }
}
