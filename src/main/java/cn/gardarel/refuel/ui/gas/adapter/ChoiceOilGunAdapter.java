/*
 * Binds each OilGunBean to a row showing its shelves number, with a selected or normal background
 * taken from the bean's own selected flag. Tapping an unselected row clears every other selected
 * bean and refreshes those rows by index, then marks, refreshes and reports the tapped one.
 * Tapping the selected row only reports it. Selection lives in the beans, so it survives
 * rebinding.
 */
package cn.gardarel.refuel.ui.gas.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.OilGunBean;

public class ChoiceOilGunAdapter extends BaseAdapter<OilGunBean, ChoiceOilGunAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(OilGunBean bean);
    }
    public ChoiceOilGunAdapter() {
    }

    @Override
    protected void convert(ViewHolder holder, final OilGunBean item, final int position) {
        holder.mTvGunNum.setText(item.getShelvesNo());
        if (item.isSelected()) {
            holder.mTvGunNum.setBackgroundResource(R.drawable.shape_oil_gun_selected_bg);
        } else {
            holder.mTvGunNum.setBackgroundResource(R.drawable.shape_oil_gun_normal_bg);
        }

        // With no listener set, the tap is dropped entirely, so the selection does not change
        // either.
        holder.mTvGunNum.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (item.isSelected()) {
                    onItemClickListener.onItemClick(item);
                } else {
                    // The for-each loop has no index, so count tracks each bean's adapter
                    // position. With [A, B selected, C] and a tap on C, B is cleared and row 1
                    // refreshed, then C is set and row 2 refreshed.
                    int count = 0;
                    for (OilGunBean bean : mDatas) {
                        if (bean.isSelected()) {
                            bean.setSelected(false);
                            notifyItemChanged(count);
                        }
                        count ++;
                    }

                    item.setSelected(true);
                    notifyItemChanged(position);
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice_oil_gun;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvGunNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvGunNum = itemView.findViewById(R.id.item_oil_gun_num);
        }
    }
}
