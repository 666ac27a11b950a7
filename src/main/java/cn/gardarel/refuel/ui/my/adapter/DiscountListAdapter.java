/*
 * Shows a list of discount activities, one row per DiscountActivityBean, with its name and
 * activity period. For two activity types a row also gets an icon, a type label and a
 * participation condition. The overrides give BaseAdapter the row layout and a holder that finds
 * the row's views once, and convert fills that holder from one item. Tapping a row opens
 * CouponDetailsActivity with the item's activity id and type id.
 */
package cn.gardarel.refuel.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.DiscountActivityBean;
import cn.gardarel.refuel.ui.activity.controller.CouponDetailsActivity;

public class DiscountListAdapter extends BaseAdapter<DiscountActivityBean, DiscountListAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, DiscountActivityBean item, int position) {
        holder.tvDiscountListItemName.setText(item.getActivityName());
        // The period is shown as getActivityData returns it, after a fixed label; nothing here
        // formats it.
        holder.tvDiscountListTime.setText("活动时间:  "+item.getActivityData());
        // Only type ids 2 and 3 set the icon, type label and condition; for any other type those
        // views are cleared.
        if(item.getActivityTypeId()==2){
            holder.ivDiscountListItemImage.setImageResource(R.mipmap.refuel_coupon);
            holder.tvCouponType.setText("【加油送券】");
            // For type 2 the condition joins the oil names and the present condition with 满. For
            // example, oil names 92# and condition 200 give 参与条件:  92#满200.
            holder.tvAttendCondition.setText("参与条件:  "+item.getOilNames()+"满"+item.getPresentCondition());
        }else if(item.getActivityTypeId()==3){
            holder.ivDiscountListItemImage.setImageResource(R.mipmap.recharge_coupon);
            // Type 3 has no oil names, so the condition is only the recharge amount after 充值满.
            holder.tvAttendCondition.setText("参与条件:  充值满"+item.getPresentCondition());
            holder.tvCouponType.setText("【充值送券】");
        }else{
            // Holders are reused, so this clearing is needed: without it, a row of another type
            // would keep the icon and texts of the type 2 or 3 item it showed before.
            holder.ivDiscountListItemImage.setImageDrawable(null);
            holder.tvAttendCondition.setText("");
            holder.tvCouponType.setText("");
        }
        holder.tvDiscountListItemName.setText(item.getActivityName());
        // A new listener is set on every bind, so a tap always uses the item bound now, not one
        // from an earlier bind of this holder.
        holder.llDiscountListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponDetailsActivity.jump2Me(mContext,item.getActivityId(),item.getActivityTypeId());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_discount_list_item;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llDiscountListItem;
        private ImageView ivDiscountListItemImage;
        private TextView tvDiscountListItemName;
        private TextView tvDiscountListTime;
        private TextView tvAttendCondition;
        private TextView tvCouponType;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder; the ids must exist in
            // view_discount_list_item, or the field stays null and convert fails on it.
            llDiscountListItem = itemView.findViewById(R.id.ll_discount_list_item);
            ivDiscountListItemImage = itemView.findViewById(R.id.iv_discount_list_item_image);
            tvDiscountListItemName = itemView.findViewById(R.id.tv_integral_name);
            tvDiscountListTime = itemView.findViewById(R.id.tv_activity_time);
            tvAttendCondition = itemView.findViewById(R.id.tv_integral_diploid);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
        }
    }
}
