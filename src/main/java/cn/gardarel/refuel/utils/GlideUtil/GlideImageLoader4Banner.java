/*
 * Loads banner images for the youth Banner widget as center-cropped images with rounded corners
 * through GlideImgManager, using a default rectangle drawable as both placeholder and error image.
 */
package cn.gardarel.refuel.utils.GlideUtil;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.gardarel.refuel.R;

import com.youth.banner.loader.ImageLoader;

/**
 * 展示轮播图
 */
public class GlideImageLoader4Banner extends ImageLoader {

    /**
     * Corner radius in dp; 0 means not set and becomes 2 at load time.
     */
    private int radius = 0;

    public GlideImageLoader4Banner(int radius) {
        this.radius = radius;
    }

    public GlideImageLoader4Banner() {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String strUrl = "";
        // A null or empty path leaves the URL as an empty string, so the loader never gets null.
        if (path != null && !TextUtils.isEmpty(path.toString())) {
            strUrl= path.toString();
        }
        // With the no-argument constructor the radius is 0 and is sent as 2dp; loadRoundImage
        // converts it to pixels.
        GlideImgManager.loadRoundImage(strUrl, R.mipmap.ic_rectangle_default, R.mipmap.ic_rectangle_default, radius==0 ? 2:radius, imageView);
    }
}
