package cn.gardarel.refuel.ui.forum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the pictures of an HTML article for Html.fromHtml. ForumDetailsActivity parses on a worker
 * thread, so the picture is fetched there and returned scaled to the text width. Called on the
 * main thread it returns an empty drawable instead of blocking. A picture that cannot be loaded
 * becomes a light grey box so the text around it still shows.
 */
public class UrlImageGetter implements Html.ImageGetter {

    private final TextView mTextView;
    private final Context mContext;

    public UrlImageGetter(TextView textView, Context context) {
        this.mTextView = textView;
        this.mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        Bitmap bitmap = Looper.myLooper() == Looper.getMainLooper() ? null : load(source);
        Drawable drawable;
        int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        if (width <= 0) {
            width = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        if (bitmap != null) {
            drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            int height = bitmap.getWidth() > 0 ? bitmap.getHeight() * width / bitmap.getWidth() : 0;
            drawable.setBounds(0, 0, width, height);
        } else {
            drawable = new ColorDrawable(0xFFEEEEEE);
            drawable.setBounds(0, 0, width, width / 2);
        }
        return drawable;
    }

    private Bitmap load(String source) {
        if (source == null || !(source.startsWith("http://") || source.startsWith("https://"))) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
