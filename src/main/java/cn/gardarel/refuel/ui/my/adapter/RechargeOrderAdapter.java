/*
 * Lists recharge orders on top of the project's BaseAdapter, which gets its row layout from
 * getLayoutId and its holders from getHolder. convert fills each row with the balance, time, gift
 * amount, recharged amount and station name. A tap on the row opens RechargeOrderDetailActivity
 * for that order's recharge number.
 */
package cn.gardarel.refuel.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.RechargeOrderBean;
import cn.gardarel.refuel.ui.home.controller.RechargeOrderDetailActivity;
import cn.gardarel.refuel.utils.DoubleUtil;

public class RechargeOrderAdapter extends BaseAdapter<RechargeOrderBean, RechargeOrderAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, RechargeOrderBean data, int position) {
        holder.tvBalance.setText("￥" + data.getBalance());
        holder.tvRechargeTime.setText(data.getCreatedTime());
        String giveMoney;
        // When an incentive fund is present, it is added to giveAmount through DoubleUtil and
        // formatted by parseYuan, so both bonuses show as one total. Otherwise the raw giveAmount
        // string is shown as it is.
        if (data.getIncentiveFund() != null) {
            giveMoney = DoubleUtil.parseYuan(DoubleUtil.add(data.getGiveAmount(), data.getIncentiveFund()));
        } else {
            giveMoney = data.getGiveAmount();
        }
        holder.tvGiveMoney.setText("赠送" + giveMoney + "元");
        holder.tvRechargeMoney.setText("+" + data.getRechargeAmount());
        holder.tvRechargeStation.setText(data.getStationName());
        // mContext is inherited from BaseAdapter; only the recharge number is passed, and the
        // detail screen works from that.
        holder.rlRechargeOrder.setOnClickListener(view -> {
            RechargeOrderDetailActivity.openActivity(mContext, data.getRechargeNo());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recharge_order;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Finds the row's six views once per inflated item so convert only has to set their text and
     * click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRechargeTime;
        private TextView tvBalance;
        private TextView tvRechargeStation;
        private TextView tvRechargeMoney;
        private TextView tvGiveMoney;
        private RelativeLayout rlRechargeOrder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRechargeTime = itemView.findViewById(R.id.tv_order_time);
            tvBalance = itemView.findViewById(R.id.tv_user_balance);
            tvRechargeStation = itemView.findViewById(R.id.tv_order_station);
            tvRechargeMoney = itemView.findViewById(R.id.tv_order_amount);
            tvGiveMoney = itemView.findViewById(R.id.tv_order_give_amount);
            rlRechargeOrder = itemView.findViewById(R.id.rl_recharge_order);
        }
    }
}
