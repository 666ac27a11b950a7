/*
 * Lists stations for the word-collection activity, each with its name and a two-column grid of
 * recharge strategy names. Each row owns a nested SetWordsStrategyAdapter, created once in the
 * holder constructor. onBindViewHolder only pushes the station's strategy names into it, so a
 * recycled row reuses both the grid and its adapter.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.activity.model.WordsStationBean;
import cn.gardarel.refuel.ui.main.model.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 集字adapter
 *
 */
public class SetWordsStationAdapter extends RecyclerView.Adapter<SetWordsStationAdapter.ViewHolder> {

    private List<WordsStationBean> mList = new ArrayList<>();
    private Context mContext;

    public SetWordsStationAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Replaces the list reference and redraws every row. The list must be non-null, because
     * getItemCount calls size on it.
     */
    public void setNewData(List<WordsStationBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setwords_station, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WordsStationBean bean = mList.get(position);
        // A colon is appended, so station "S" shows "S:".
        holder.tvStationName.setText(bean.getStationName() + ":");
        // Reuses the holder's adapter. Its setNewData notifies the grid, so names left from the
        // recycled station are replaced.
        holder.setWordsStrategyAdapter.setNewData(bean.getStrategyNames());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStationName;
        RecyclerView rvRechargeStrategy;
        SetWordsStrategyAdapter setWordsStrategyAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStationName = itemView.findViewById(R.id.tv_station_name);
            rvRechargeStrategy = itemView.findViewById(R.id.rv_setwords_strategy);
            // Two columns per grid row. The manager and the adapter are set up once per holder,
            // not on every bind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 2);
            rvRechargeStrategy.setLayoutManager(gridLayoutManager);
            setWordsStrategyAdapter = new SetWordsStrategyAdapter(itemView.getContext());
            rvRechargeStrategy.setAdapter(setWordsStrategyAdapter);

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
