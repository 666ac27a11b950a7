/*
 * Shows one station's recharge strategy names, one name per grid cell. SetWordsStationAdapter
 * calls setNewData on this adapter each time it binds the parent row.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.main.model.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 集字adapter
 *
 */
public class SetWordsStrategyAdapter extends RecyclerView.Adapter<SetWordsStrategyAdapter.ViewHolder> {

    /**
     * Starts empty, so the grid shows no cells until setNewData is called. That method expects a
     * non-null list, because getItemCount reads its size.
     */
    private List<String> mList = new ArrayList<>();
    private Context mContext;

    public SetWordsStrategyAdapter(Context context) {
        this.mContext = context;
    }


    public void setNewData(List<String> list) {
        this.mList = list;
        // A full redraw is needed because the parent row reuses this adapter for a different
        // station when it is recycled.
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setwords_strategy, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String strategyName = mList.get(position);
        // Each strategy name is shown exactly as given.
        holder.tvRechargeStrategy.setText(strategyName);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRechargeStrategy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRechargeStrategy = itemView.findViewById(R.id.tv_recharge_strategy);
        }
    }

    private WordsItemClickListener listener;

    public void setOnItemClickListener(WordsItemClickListener listener) {
        this.listener = listener;
    }


    public interface WordsItemClickListener {
        void onItemClick(NoticeMessage.ExtendFildBean bean);
    }
}
