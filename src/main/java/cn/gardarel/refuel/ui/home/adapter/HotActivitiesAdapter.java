/*
 * Shows promotional activities as rows of an image and a title, and passes the tapped activity to
 * a listener. updateData swaps in a whole new list and rebinds everything. Each bind attaches a
 * new click handler capturing that row's activity. The listener is checked only at tap time.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.HotActivitiesBean;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class HotActivitiesAdapter extends RecyclerView.Adapter<HotActivitiesAdapter.ViewHolder> {

    /**
     * Starts empty, and updateData rejects null, so this list is never null and getItemCount can
     * read its size directly.
     */
    private List<HotActivitiesBean> mHotActivitiesBeanList = new ArrayList<>();

    private OnClickItemListener mOnClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    public void updateData(List<HotActivitiesBean> hotActivitiesBeanList) {
        if (hotActivitiesBeanList == null) {
            return;
        }
        // Keeps the caller's list reference rather than copying its items.
        mHotActivitiesBeanList = hotActivitiesBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHotActivitiesBeanList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_activities_item_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mHotActivitiesBeanList == null) {
            return;
        }
        HotActivitiesBean hotActivitiesBean = mHotActivitiesBeanList.get(position);
        if (hotActivitiesBean == null) {
            return;
        }

        // The default coupon image is used both while the picture loads and if loading fails.
        GlideImgManager.glideLoader(hotActivitiesBean.imgUrl, R.mipmap.ic_home_coupon_default,
                R.mipmap.ic_home_coupon_default, holder.ivHotActivitiesPic);
        holder.tvHotActivitiesName.setText(hotActivitiesBean.activityName);
        // Rebinding a recycled row replaces this handler, so a tap always reports the activity
        // currently shown.
        holder.llHotActivitiesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored.
                if (mOnClickItemListener == null) {
                    return;
                }
                mOnClickItemListener.onClickItem(hotActivitiesBean);
            }
        });
    }

    /**
     * Looks up the row's container, image and title once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llHotActivitiesItem;
        private ImageView ivHotActivitiesPic;
        private TextView tvHotActivitiesName;


        public ViewHolder(View itemView) {
            super(itemView);
            llHotActivitiesItem = itemView.findViewById(R.id.ll_hot_activities_item);
            ivHotActivitiesPic = itemView.findViewById(R.id.iv_hot_activities_pic);
            tvHotActivitiesName = itemView.findViewById(R.id.tv_hot_activities_name);
        }
    }

    /**
     * Receives the activity bound to the row that was tapped.
     */
    public interface OnClickItemListener {
        void onClickItem(HotActivitiesBean hotActivitiesBean);
    }
}
