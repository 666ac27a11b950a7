/*
 * Prepares the shared ImagePicker before a picking screen opens; without it the grid shows blank
 * thumbnails and keeps the default limit of nine. GlideImageLoader sends thumbnail and preview
 * loads to the same Glide call.
 */
package cn.gardarel.refuel.ui.imagepicker.util;

import android.app.Activity;
import android.widget.ImageView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.imagepicker.ImagePicker;
import cn.gardarel.refuel.ui.imagepicker.loader.ImageLoader;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;

/**
 * Sets the shared picker up for a screen that takes up to maxImgCount pictures.
 */
public class ImagePickerUtil {

    public static void initImagePicker(int maxImgCount) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Each call replaces the earlier loader with a new instance.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(maxImgCount);
        // Drops picks left from a previous screen.
        imagePicker.clearSelectedImages();
    }

    /**
     * Shows pictures (local paths or URLs) through Glide.
     */
    public static class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // Width and height are ignored; both resource arguments get the same placeholder.
            GlideImgManager.glideLoader(path, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder, imageView);
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            GlideImgManager.glideLoader(path, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder, imageView);
        }

        /**
         * Does nothing; no memory cache is cleared here.
         */
        @Override
        public void clearMemoryCache() {
        }
    }
}
