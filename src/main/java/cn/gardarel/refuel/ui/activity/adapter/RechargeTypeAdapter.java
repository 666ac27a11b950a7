/*
 * Shows each recharge strategy as a card, built on the project's BaseAdapter. convert fills a
 * nested vertical list with the strategy's give entries through RechargeRadioAdapter. It also sets
 * the card name, the column heading and the hot badge. The holder caches views from
 * item_recharge_give_details.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.home.adapter.RechargeRadioAdapter;
import cn.gardarel.refuel.ui.home.model.RechargeStretegy;

public class RechargeTypeAdapter extends BaseAdapter<RechargeStretegy, RechargeTypeAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, RechargeStretegy item, int position) {
        // A new nested adapter and layout manager are created on every bind, so a recycled card
        // never keeps the previous strategy's entries.
        RechargeRadioAdapter adapter = new RechargeRadioAdapter(mContext);
        adapter.setNewList(item.getRechargeGives());
        holder.lvGiveRadio.setLayoutManager(new LinearLayoutManager(mContext));
        holder.lvGiveRadio.setAdapter(adapter);
        holder.tvCardType.setText(item.getRechargeStrategyName());
        // Recharge way 1 labels the values as a percentage; any other way labels them as an amount
        // in yuan.
        if(item.getRechargeWay() == 1){

            holder.tvGiveType.setText("赠送比例(%)");

        }else {

            holder.tvGiveType.setText("赠送金额(元)");
        }

        // Visibility is set in both branches, because a recycled card may still show the badge of
        // the strategy it held before.
        if(item.isHotStrategy()){
            holder.ivHotRecharge.setVisibility(View.VISIBLE);
        }else{
            holder.ivHotRecharge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recharge_give_details;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCardType;
        ImageView ivHotRecharge;
        RecyclerView lvGiveRadio;
        TextView tvGiveType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCardType = itemView.findViewById(R.id.tv_recharge_type);
            ivHotRecharge = itemView.findViewById(R.id.iv_hot_recharge);
            lvGiveRadio = itemView.findViewById(R.id.lv_recharge);
            tvGiveType = itemView.findViewById(R.id.tv_give_type);
        }
    }
}
