/*
 * Binds rows of points activities. Each row shows the name, time and stations, plus a kind label,
 * multiplier text and icon that depend on the activity type. A tap opens the details page for that
 * activity. The convert, getLayoutId and getHolder methods fill in the hooks of the project's
 * BaseAdapter, and mContext comes from that base class.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.activity.controller.IntegralDetailsActivity;
import cn.gardarel.refuel.ui.home.model.IntegralActivityBean;

public class IntegralActivityAdapter extends BaseAdapter<IntegralActivityBean, IntegralActivityAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder vh, IntegralActivityBean item, int position) {

        vh.mTvntegralName.setText(item.getActivityName());
        // The fixed prefixes label the time and station text that the bean's helper methods build.
        vh.mTvActivityTime.setText("活动时间: " + item.activityTime());
        vh.mTvActivityStations.setText("活动站点: " + item.activityStations());

        // Kind, multiplier and icon are cleared first, so type 1 and unknown types leave them
        // empty.
        vh.mTvIntegralKind.setText("");
        vh.mTvIntegralDiploid.setText("");
        vh.ivIcon.setImageDrawable(null);
        // Types 2 and 3 set the label, the give details and the icon. Type 4 sets only the label
        // and the icon.
        switch (item.getType()) {
            case 1:
                break;
            case 2:
                vh.mTvIntegralKind.setText("【充值积分赠送】");
                vh.mTvIntegralDiploid.setText(item.giveDetails());
                vh.ivIcon.setImageResource(R.mipmap.recharge_give_integral);
                break;
            case 3:
                vh.mTvIntegralKind.setText("【加油积分赠送】");
                vh.mTvIntegralDiploid.setText(item.giveDetails());
                vh.ivIcon.setImageResource(R.mipmap.refuel_give_integral);
                break;
            case 4:
                // The deduction type has no give details, so the multiplier text stays empty.
                vh.mTvIntegralKind.setText("【积分抵扣】");
                vh.ivIcon.setImageResource(R.mipmap.integral_deduction);
                break;
        }


        // Passes both the activity id and its type, so the details page knows which kind of
        // activity it is showing.
        vh.mLlItem.setOnClickListener(view ->
                IntegralDetailsActivity.jump2Me(mContext, item.getActivityId(), item.getType()));
    }

    @Override
    public int getLayoutId() {
        // The row layout that supplies every view id looked up in ViewHolder.
        return R.layout.item_integral_activity;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        // Wraps the view it is given, and the holder's constructor looks up the row's views once.
        return new ViewHolder(v);
    }

    /**
     * Declared static, so the holder keeps no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView mTvIntegralKind,       //类型
                mTvntegralName,         //名称
                mTvIntegralDiploid,     //积分倍数
                mTvActivityTime,        //活动时间
                mTvActivityStations;    //活动站点

        private LinearLayout mLlItem;       //Item

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.iv_integral_kind);
            mTvIntegralKind = itemView.findViewById(R.id.tv_integral_type);
            mTvntegralName = itemView.findViewById(R.id.tv_integral_name);
            mTvIntegralDiploid = itemView.findViewById(R.id.tv_integral_diploid);
            mTvActivityTime = itemView.findViewById(R.id.tv_activity_time);
            mTvActivityStations = itemView.findViewById(R.id.tv_activity_stations);
            mLlItem = itemView.findViewById(R.id.ll_discount_list_item);
        }
    }
}
