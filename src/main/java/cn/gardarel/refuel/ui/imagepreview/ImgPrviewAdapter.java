/*
 * Builds a new ImageView for each page, loads its path through Glide and removes the view when the
 * pager discards the page. On each page a touch listener records where the finger went down, and a
 * click listener divides that point by the page size before calling the listener. Because
 * getItemPosition answers POSITION_NONE for every page, setData rebuilds all pages rather than
 * matching old ones.
 */
package cn.gardarel.refuel.ui.imagepreview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;

/**
 * One page per picture (URL or local path), fitted to the screen; a tap on a page reports where
 * it was tapped, as fractions of the page's width and height.
 */
public class ImgPrviewAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held by reference; a caller that changes this list must call setData or
     * notifyDataSetChanged, or the pager falls out of step.
     */
    private ArrayList<String> mUrls;
    private PhotoViewClickListener mListener;

    public interface PhotoViewClickListener {
        /**
         * v and v1 are x and y as fractions, 0 to 1, of the page's size.
         */
        void OnPhotoTapListener(View view, float v, float v1);
    }

    public ImgPrviewAdapter(Context context, ArrayList<String> urls) {
        mContext = context;
        mUrls = urls == null ? new ArrayList<String>() : urls;
    }

    public void setData(ArrayList<String> urls) {
        mUrls = urls == null ? new ArrayList<String>() : urls;
        notifyDataSetChanged();
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // One array per page, shared by both listeners: the touch listener fills it and the click
        // listener reads it.
        final float[] lastTouch = new float[2];
        imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouch[0] = event.getX();
                lastTouch[1] = event.getY();
            }
            // Returning false leaves the touch unconsumed, so the click still fires.
            return false;
        });
        imageView.setOnClickListener(v -> {
            if (mListener != null) {
                // At least 1, so a page not yet laid out can't divide by zero; a tap at x 540 on a
                // 1080-wide page reports 0.5.
                float w = Math.max(1, v.getWidth());
                float h = Math.max(1, v.getHeight());
                mListener.OnPhotoTapListener(v, lastTouch[0] / w, lastTouch[1] / h);
            }
        });
        GlideImgManager.glideLoader(mUrls.get(position), R.mipmap.icon_placeholder, R.mipmap.icon_placeholder, imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // pages are rebuilt after a delete
        return POSITION_NONE;
    }
}
