/*
 * Binds picture addresses to full-page image views, one per item; each bind loads its address
 * through GlideImgManager, with the same default picture shown while loading and on error.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情的图片轮播：one full-width picture per page (for a ViewPager2 or a horizontal
 * RecyclerView); a tap reports the picture's position.
 */
public class ForumDetailBannerAdapter extends RecyclerView.Adapter<ForumDetailBannerAdapter.BannerHolder> {

    private List<String> mUrls = new ArrayList<>();
    private OnItemClickListener mListener;

    public ForumDetailBannerAdapter(List<String> urls) {
        setData(urls);
    }

    public void setData(List<String> urls) {
        // A null list becomes an empty one, giving zero pages. A non-null list is kept as passed,
        // not copied, so later edits by the caller show only after another setData or notify call.
        mUrls = urls == null ? new ArrayList<>() : urls;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Both dimensions match the parent, because ViewPager2 rejects pages that do not fill it;
        // CENTER_CROP then fills the page without stretching.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        GlideImgManager.glideImageLoader(mUrls.get(position), R.mipmap.ic_rectangle_default,
                R.mipmap.ic_rectangle_default, holder.image);
        // The listener field and the position are read at tap time, so a listener set after
        // binding still fires and a moved page reports its new position.
        holder.image.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUrls.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        BannerHolder(@NonNull ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
