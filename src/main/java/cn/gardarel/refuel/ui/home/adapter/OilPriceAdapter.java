/*
 * Lists oil grades with their prices, binding each OilAndPriceBean from the list last passed to
 * setNewData into an item_oil_price row. A row with no discount shows only the original price. A
 * discounted row shows the cost price, the struck-through original price and a price-drop label.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.constant.CommonConstant;
import cn.gardarel.refuel.ui.home.model.OilAndPriceBean;
import cn.gardarel.refuel.ui.home.model.OilPriceBean;

import java.util.ArrayList;
import java.util.List;

public class OilPriceAdapter extends RecyclerView.Adapter<OilPriceAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before data arrives. setNewData swaps in the caller's
     * list without copying it.
     */
    private List<OilAndPriceBean> mList = new ArrayList<>();
    private Context mContext;
    private ItemClickListener itemClickListener;

    public OilPriceAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list reference and rebinds every row. The list is read directly on each bind
     * and count, so it must not be null.
     */
    public void setNewData(List<OilAndPriceBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public OilPriceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oil_price, parent, false);
        OilPriceAdapter.ViewHolder holder = new OilPriceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OilPriceAdapter.ViewHolder holder, int position) {
        OilAndPriceBean oilPriceBean = mList.get(position);

        holder.tvOilTypeName.setText(oilPriceBean.getSkuName());
        // getDiscountPrices() decides the branch, while getDiscountPrice() supplies the label
        // text. A value of zero means no discount: the original price moves into the main price
        // view and the original-price view is emptied.
        if (oilPriceBean.getDiscountPrices() == 0) {
            holder.tvOilPrice.setText(CommonConstant.getMoney(oilPriceBean.getOriginalPrice()));
            holder.tvOilOriginalPrice.setText("");
            holder.tvPriceDown.setVisibility(View.GONE);
        } else {
            // Discounted rows show the cost price as the main figure, formatted by
            // CommonConstant.getMoney like the original price.
            holder.tvOilPrice.setText(CommonConstant.getMoney(oilPriceBean.getCostPrice()));
            holder.tvOilOriginalPrice.setText(CommonConstant.getMoney(oilPriceBean.getOriginalPrice()));
            // setFlags adds strike-through to the existing paint flags, and it is never reset,
            // so a reused holder keeps the strike on its now-empty original-price view.
            holder.tvOilOriginalPrice.getPaint().setFlags(holder.tvOilOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvPriceDown.setVisibility(View.VISIBLE);
            // The label reads ↓已降 followed by the raw getDiscountPrice() value, which does not go
            // through getMoney.
            holder.tvPriceDown.setText("↓已降" + oilPriceBean.getDiscountPrice());
        }
    }

    public interface ItemClickListener {
        void onItemClick(OilPriceBean oilPriceBean);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvOilTypeName;
        TextView tvOilPrice;
        TextView tvOilOriginalPrice;
        TextView tvPriceDown;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOilTypeName = itemView.findViewById(R.id.tv_oil_type_name);
            tvOilPrice = itemView.findViewById(R.id.tv_oil_price);
            tvOilOriginalPrice = itemView.findViewById(R.id.tv_oil_original_price);
            tvPriceDown = itemView.findViewById(R.id.tv_price_down);
        }
    }
}
