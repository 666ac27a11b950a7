/*
 * Binds each income/expenditure record to a row of the wallet detail list and makes the row open
 * the matching order. The record's type drives everything. Type 1 is a refuel payment, shown with
 * the refuel icon, a minus sign, its own text colour and the station name. Type 2 is a balance
 * recharge, shown with the recharge icon, a plus sign, another colour and no station row. Tapping
 * a row opens the refuel or recharge order detail screen for the record's order number.
 */
package cn.gardarel.refuel.ui.wallet.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.order.controller.RefuelOrderDetailActivity;
import cn.gardarel.refuel.ui.recharge.controller.RechargeOrderDetailActivity;
import cn.gardarel.refuel.ui.wallet.model.IncomeExpenditureDetail;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;

public class WalletIncomeDetailAdapter extends BaseAdapter<IncomeExpenditureDetail, WalletIncomeDetailAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, IncomeExpenditureDetail item, int position) {
        //type 1是油站加油交易,2是余额充值交易
        switch (item.getType()){
            // Amounts are divided by 100 through MoneyCalculateUtils, so a balance of 1250 becomes
            // 12.5, shown after the minus sign.
            case 1:
                holder.iv_trans_icon.setImageResource(R.mipmap.refuel);
                holder.tv_trans_type.setText("加油");
                holder.tv_trans_amount.setText("-"+ MoneyCalculateUtils.divide(item.getBalance(),"100"));
                holder.tv_trans_amount.setTextColor(mContext.getResources().getColor(R.color.c212121));
                break;
            // Recharges add to the wallet, so the same divided amount is shown with a plus sign.
            case 2:
                holder.iv_trans_icon.setImageResource(R.mipmap.recharge);
                holder.tv_trans_type.setText("充值");
                holder.tv_trans_amount.setText("+"+MoneyCalculateUtils.divide(item.getBalance(),"100"));
                holder.tv_trans_amount.setTextColor(mContext.getResources().getColor(R.color.cEA8A07));
                break;
        }
        // Time is shown exactly as the record gives it, and the balance after the transaction gets
        // the same divide-by-100 and a yuan sign.
        holder.tv_trans_time.setText(item.getCreateTime());
        holder.tv_trans_balance.setText("￥"+MoneyCalculateUtils.divide(item.getAfterBalance(),"100"));
        if(item.getType()==1){
            //type 1是油站加油交易,2是余额充值交易
            holder.linear_trans_station.setVisibility(View.VISIBLE);
            holder.tv_trans_station.setText(item.getMerchantName());
        }else{
            // Non-refuel rows hide the station row and blank its text, so a recycled holder does
            // not keep a previous row's station name.
            holder.linear_trans_station.setVisibility(View.GONE);
            holder.tv_trans_station.setText("");
        }

        // A new listener replaces the old one on each bind, so a recycled row always opens the
        // order of the item it now shows; types other than 1 and 2 open nothing.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getType()){
                    case 1:
                        RefuelOrderDetailActivity.openActivity(mContext,item.getOrderNo());
                        break;
                    case 2:
                        RechargeOrderDetailActivity.openActivity(mContext,item.getOrderNo());
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trans_detail;
    }

    @Override
    public ViewHolder getHolder(View itemView, ViewGroup parent, int viewType) {
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relativeLayout;
        private TextView tv_trans_time;
        private TextView tv_trans_balance;
        private TextView tv_trans_station;
        private TextView tv_trans_amount;
        private TextView tv_trans_type;
        private ImageView iv_trans_icon;
        private LinearLayout linear_trans_station;

        /**
         * The item view must contain all eight ids looked up here, or findViewById returns null
         * and the setters in convert throw.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rl_trans);
            tv_trans_time = itemView.findViewById(R.id.tv_trans_time);
            tv_trans_balance = itemView.findViewById(R.id.tv_trans_balance);
            tv_trans_station = itemView.findViewById(R.id.tv_trans_station);
            tv_trans_amount = itemView.findViewById(R.id.tv_trans_amount);
            tv_trans_type = itemView.findViewById(R.id.tv_trans_type);
            iv_trans_icon = itemView.findViewById(R.id.iv_trans_icon);
            linear_trans_station=itemView.findViewById(R.id.linear_trans_station);
        }
    }
}
