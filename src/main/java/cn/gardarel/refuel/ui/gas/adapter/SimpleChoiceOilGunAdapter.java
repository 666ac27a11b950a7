/*
 * Lists OilGunBean items by shelves number as a single-choice picker, without any visual selected
 * state in the row. A tap on an unselected gun clears the selected flag on the other beans and
 * refreshes those rows, then marks, refreshes and reports the tapped bean. A tap on the already
 * selected gun only reports it.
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

public class SimpleChoiceOilGunAdapter extends BaseAdapter<OilGunBean, SimpleChoiceOilGunAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(OilGunBean bean);
    }
    public SimpleChoiceOilGunAdapter() {
    }

    @Override
    protected void convert(ViewHolder holder, final OilGunBean item, final int position) {
        // Rows are still refreshed after flag changes below, even though nothing in this binding
        // draws the flag.
        holder.mTvGunNum.setText(item.getShelvesNo());

        // Nothing happens, including flag changes, when no listener has been set.
        holder.mTvGunNum.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (item.isSelected()) {
                    onItemClickListener.onItemClick(item);
                } else {
                    // count mirrors the adapter position of each bean, since notifyItemChanged
                    // needs an index and the for-each loop gives none.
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
        return R.layout.item_choice_oil_gun_simple;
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
