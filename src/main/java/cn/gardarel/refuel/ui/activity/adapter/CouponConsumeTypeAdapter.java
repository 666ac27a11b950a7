/*
 * A RecyclerView adapter in which each row is one prize group that CouponGiveAdapter builds. A row
 * shows the group label, an optional pickup-time line and a TagFlowLayout of that group's prizes,
 * drawn by CouponTypeFlowAdapter. Tag taps go to a CouponGiveAdapter.OnItemClickListener, which
 * must be set before rows are bound, because binding checks it.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.CouponInforBean;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 券类型分类
 */

public class CouponConsumeTypeAdapter extends BaseAdapter<CouponInforBean.Coupon, CouponConsumeTypeAdapter.CouponTicketTypeHolder> {
   /**
    * Reuses the parent adapter's listener type, so a tap here reaches the same callback as the
    * parent.
    */
   private CouponGiveAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(CouponGiveAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(CouponTicketTypeHolder holder, CouponInforBean.Coupon item, int position) {
        holder.tvCouponType.setText(item.getCouponName());
        // Source 12 recolors both texts; other sources leave the holder's colors as they are.
        if(item.getCouponFromSource()==12){
            holder.tvCouponType.setTextColor(Color.parseColor("#114ABE"));
            holder.tvTime.setTextColor(Color.parseColor("#114ABE"));
        }
        // Only item groups (type 1) with at least one prize show the pickup line, and only the
        // first prize's receiveTime counts, for example 7 gives "...至领取日7天内". A receiveTime of 0
        // or less shows no line.
        if(item.getCouponType()==1 && item.getList().size()>0){
            if(item.getList().get(0).getReceiveTime()>0){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText("实物领取时间：至领取日"+item.getList().get(0).getReceiveTime()+"天内");
            }
        }
        // A new flow adapter is built on every bind over the group's prize list.
        holder.flowLayoutCoupon.setAdapter(new CouponTypeFlowAdapter(mContext, item.getList()));
        if (onItemClickListener!=null)
        holder.flowLayoutCoupon.setOnTagClickListener((view, position1, parent) -> {
            onItemClickListener.onItemClick(item.getList().get(position1));
            return true;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_children;
    }

    @Override
    public CouponTicketTypeHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new CouponTicketTypeHolder(v);
    }

    static class CouponTicketTypeHolder extends RecyclerView.ViewHolder {
        private TextView tvCouponType,tvTime;
        private TagFlowLayout flowLayoutCoupon;
        public CouponTicketTypeHolder(@NonNull View itemView) {
            super(itemView);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            flowLayoutCoupon = itemView.findViewById(R.id.flowlayout_coupon);
            tvTime = itemView.findViewById(R.id.tv_use_time);
        }
    }

}
