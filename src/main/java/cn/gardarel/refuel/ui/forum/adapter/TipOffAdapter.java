/*
 * Shows TipOffTypeBean options as a single-choice list: tapping a row checks that item and
 * unchecks all the others, and getCheckData returns the code of the checked one. The selection
 * lives in each bean's isChecked flag, so it is kept in the beans the caller passed to updateData.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.TipOffTypeBean;

import java.util.ArrayList;
import java.util.List;

public class TipOffAdapter extends RecyclerView.Adapter<TipOffAdapter.ViewHolder> {
    private Context mContext;
    private List<TipOffTypeBean> mTipOffTypeBeanList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llTipOffItem;
        private ImageView ivTipOffItemCheck;
        private TextView tvTipOffItemName;

        public ViewHolder(View itemView) {
            super(itemView);
            llTipOffItem = (LinearLayout) itemView.findViewById(R.id.ll_tip_off_item);
            ivTipOffItemCheck = (ImageView) itemView.findViewById(R.id.iv_tip_off_item_check);
            tvTipOffItemName = (TextView) itemView.findViewById(R.id.tv_tip_off_item_name);
        }
    }

    public TipOffAdapter(Context context) {
        this.mContext = context;
        mTipOffTypeBeanList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so checks made by taps show up in that
     * list. A null list leaves the current data unchanged.
     */
    public void updateData(List<TipOffTypeBean> tipOffTypeBeans) {
        if (tipOffTypeBeans == null) {
            return;
        }

        mTipOffTypeBeanList = tipOffTypeBeans;
        notifyDataSetChanged();
    }

    /**
     * Makes position the only checked entry by setting every other non-null bean to false, then
     * redraws all rows. A position outside the list unchecks everything.
     */
    private void updateItemStatus(int position) {

        if (mTipOffTypeBeanList == null) {
            return;
        }

        for (int i = 0; i < mTipOffTypeBeanList.size(); i++) {
            TipOffTypeBean tipOffBean = mTipOffTypeBeanList.get(i);
            if (tipOffBean == null) {
                continue;
            }

            if (i == position) {
                mTipOffTypeBeanList.get(i).isChecked = true;
            } else {
                mTipOffTypeBeanList.get(i).isChecked = false;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTipOffTypeBeanList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tip_off_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TipOffAdapter.ViewHolder holder, final int position) {
        final TipOffTypeBean TipOffBean = mTipOffTypeBeanList.get(position);
        if (TipOffBean == null) {
            return;
        }

        holder.tvTipOffItemName.setText(TipOffBean.title);
        boolean isChecked = TipOffBean.isChecked;
        if (isChecked) {
            holder.ivTipOffItemCheck.setBackgroundResource(R.mipmap.register_agreement);
        } else {
            holder.ivTipOffItemCheck.setBackgroundResource(R.mipmap.ic_no_check54);
        }

        // The listener captures the position this row was bound at. Each selection change calls
        // notifyDataSetChanged, so rows are rebound with their current positions.
        holder.llTipOffItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateItemStatus(position);
            }
        });
    }

    /**
     * Returns the code of the first checked bean, skipping nulls, or null when nothing is checked.
     * After a tap, updateItemStatus leaves at most one bean checked.
     */
    public String getCheckData() {
        if (mTipOffTypeBeanList == null) {
            return null;
        }

        for (int i = 0; i < mTipOffTypeBeanList.size(); i++) {
            TipOffTypeBean tipOffBean = mTipOffTypeBeanList.get(i);
            if (tipOffBean == null) {
                continue;
            }

            boolean isChecked = tipOffBean.isChecked;
            if (isChecked) {
                return tipOffBean.code;
            }
        }

        return null;
    }
}
