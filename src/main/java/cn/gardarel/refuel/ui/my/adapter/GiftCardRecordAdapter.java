package cn.gardarel.refuel.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.GiftCardRecordBean;
import cn.gardarel.refuel.utils.DoubleUtil;

public class GiftCardRecordAdapter extends BaseAdapter<GiftCardRecordBean, GiftCardRecordAdapter.ViewHolder> {
    @Override
    protected void convert(ViewHolder holder, GiftCardRecordBean item, int position) {
        // Amounts are shown as spending: a minus sign goes before the value formatted by
        // DoubleUtil.parse2Decimal, so 12.5 would show as -12.50 if the formatter pads to two
        // places.
        holder.tvOrderAmount.setText("-" + DoubleUtil.parse2Decimal(item.getAmount()));
        // Joining with an empty string makes the value a String, so setText treats it as text
        // whatever the order number's type; a null order number shows as null.
        holder.tvOrderNumber.setText(item.getOrderNo()+"");
        holder.tvOrderTime.setText(item.getCreatedTime());

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_card_record_dialog;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderNumber;
        TextView tvOrderAmount;
        TextView tvOrderTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvOrderNumber = itemView.findViewById(R.id.tv_record_order_number);
            this.tvOrderAmount = itemView.findViewById(R.id.tv_record_order_amount);
            this.tvOrderTime = itemView.findViewById(R.id.tv_record_order_time);
        }
    }
}
