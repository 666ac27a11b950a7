/*
 * Redraws a bitmap through a clamped shader as a rounded rectangle on a pooled ARGB bitmap of the
 * same size. equals, hashCode and the disk cache key all depend on the class ID plus radius, so
 * transforms with an equal radius share Glide's memory and disk cache entries while different
 * radii get separate ones.
 */
package cn.gardarel.refuel.utils.GlideUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：把图片画成四角半径为 radius 像素的圆角矩形。
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "cn.gardarel.refuel.utils.GlideUtil.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // Takes a bitmap of the source size, not outWidth/outHeight, so the output keeps the input
        // dimensions.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha, so the corners left undrawn outside the rounded
        // rectangle show as transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both bitmaps are w by h, so the shader maps source pixels one to one onto the canvas;
        // CLAMP only matters beyond the edges, which the rectangle never reaches.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is appended to the ID text; for example, radius 8 hashes ID + "8", so each
        // radius gets its own disk cache key.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
