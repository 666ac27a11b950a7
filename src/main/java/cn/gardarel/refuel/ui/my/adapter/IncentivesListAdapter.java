package cn.gardarel.refuel.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.IncentivesList;

public class IncentivesListAdapter extends BaseAdapter<IncentivesList, IncentivesListAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, IncentivesList incentives, int i) {
        //-2:免单充值,-1:充值兑换,1:活动获取
        switch (incentives.getBusinessType()){
            //-2:免单充值
            case -2:
                holder.ivIncentiveIcon.setImageResource(R.mipmap.icon_free_recharge_order);
                holder.tvIncentivesType.setText("免单");
                // The sign comes only from the business type; the fund value is appended as
                // returned.
                holder.tvincentivesMoney.setText("-" + incentives.getIncentiveFund());
                holder.tvincentivesMoney.setTextColor(mContext.getResources().getColor(R.color.c212121));

                break;
            //-1:充值兑换
            case -1:
                holder.ivIncentiveIcon.setImageResource(R.mipmap.icon_my_recharge_order);
                holder.tvIncentivesType.setText("充值兑换");
                holder.tvincentivesMoney.setText("-" + incentives.getIncentiveFund());
                holder.tvincentivesMoney.setTextColor(mContext.getResources().getColor(R.color.c212121));
                break;
            //1:活动获取
            case 1:
                holder.ivIncentiveIcon.setImageResource(R.mipmap.icon_my_oil_order);
                holder.tvIncentivesType.setText("活动获取");
                holder.tvincentivesMoney.setText("+" + incentives.getIncentiveFund());
                holder.tvincentivesMoney.setTextColor(mContext.getResources().getColor(R.color.cE51F1F));
                break;
                default:
                    holder.ivIncentiveIcon.setImageResource(R.mipmap.icon_other_order);
                    holder.tvIncentivesType.setText("其它");
                    // Unknown types still get a sign and colour. Every branch sets icon, label,
                    // text and colour, so a reused row never keeps values from its last item.
                    if (incentives.getBusinessType() > 0) {
                        holder.tvincentivesMoney.setText("+" + incentives.getIncentiveFund());
                        holder.tvincentivesMoney.setTextColor(mContext.getResources().getColor(R.color.cE51F1F));
                    } else {
                        holder.tvincentivesMoney.setText("-" + incentives.getIncentiveFund());
                        holder.tvincentivesMoney.setTextColor(mContext.getResources().getColor(R.color.c212121));
                    }
                    break;
        }
        // These three fields are set after the switch, the same way for every business type.
        holder.tvincentivesTime.setText(incentives.getCreatedTime());
        // The balance gets a full-width yuan sign in front and is otherwise shown as returned.
        holder.tvincentivesBalance.setText("￥"+incentives.getIncentiveFundBalance());
        holder.tvincentivesStation.setText(incentives.getStationName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_incentives_list;
    }
    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relativeLayoutIncentices;
        private TextView tvincentivesTime;
        private TextView tvincentivesBalance;
        private TextView tvincentivesStation;
        private TextView tvincentivesMoney;
        private TextView tvIncentivesType;
        private ImageView ivIncentiveIcon;


        /**
         * Each view is looked up once per holder, and the ids must exist in item_incentives_list.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.relativeLayoutIncentices = itemView.findViewById(R.id.rl_incentives);
            this.tvincentivesTime = itemView.findViewById(R.id.tv_incentives_time);
            this.tvincentivesBalance = itemView.findViewById(R.id.tv_incentives_balance);
            this.tvincentivesStation = itemView.findViewById(R.id.tv_incentives_station);
            this.tvincentivesMoney = itemView.findViewById(R.id.tv_incentives_amount);
            this.tvIncentivesType = itemView.findViewById(R.id.tv_incentives_type);
            this.ivIncentiveIcon = itemView.findViewById(R.id.iv_incentives_icon);
        }
    }
}
