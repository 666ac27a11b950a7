/*
 * Lets the user pick a station from a list. Selection is stored in each CurrentStationResult's
 * selected flag, and selectPosition remembers which row was last tapped into the selected state. A
 * tap toggles its row, clears the earlier pick, redraws only the affected rows, and reports the
 * chosen station, or null, to OnStationClickListener.
 */
package cn.gardarel.refuel.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.CurrentStationResult;

public class StationsAdapter extends BaseAdapter<CurrentStationResult, StationsAdapter.ViewHolder> {
    /**
     * -1 means nothing is selected. Only taps set this value, so an item that arrives already
     * marked selected is not tracked here.
     */
    private int selectPosition = -1;
    @Override
    protected void convert(ViewHolder holder, CurrentStationResult data, int position) {
        holder.mTvStationName.setText(data.getStationName());
        holder.mTvKm.setText(data.getDistance() + "km");
        // The background image is the only on-screen sign of which row is selected.
        if (data.isSelected()) {
            holder.mLlChoiceStation.setBackgroundResource(R.mipmap.bingding_station_select);
        } else {
            holder.mLlChoiceStation.setBackgroundResource(R.mipmap.give_rule_bg);
        }
        holder.mLlChoiceStation.setOnClickListener(v -> {
            // Tapping the selected row deselects it, resets selectPosition and reports null, so
            // the caller knows there is no station chosen now.
            if (data.isSelected()) {
                data.setSelected(false);
                selectPosition = -1;
                notifyItemChanged(position);
                if (this.onStationClickListener != null) {
                    this.onStationClickListener.onStationClick(null);
                }
            } else {

                if (!data.isSelected()) {
                    data.setSelected(true);
                    // The earlier pick is cleared through BaseAdapter's mDatas before the new
                    // position is stored. For example, with row 2 selected, a tap on row 5 clears
                    // and redraws row 2, sets selectPosition to 5, redraws row 5 and reports row
                    // 5's station.
                    if (this.selectPosition != -1) {
                        mDatas.get(this.selectPosition).setSelected(false);
                        notifyItemChanged(selectPosition);
                    }
                    this.selectPosition = position;
                    notifyItemChanged(position);
                    if (this.onStationClickListener != null) {
                        this.onStationClickListener.onStationClick(data);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_binding_stations;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * This listener is optional; both tap branches check it for null before calling it.
     */
    private OnStationClickListener onStationClickListener;

    public void setOnStationClickListener(OnStationClickListener onStationClickListener) {
        this.onStationClickListener = onStationClickListener;
    }

    /**
     * Gets the newly selected station, or null when the user deselects the current one.
     */
    public interface OnStationClickListener {
        void onStationClick(CurrentStationResult item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvStationName;
        private TextView mTvKm;
        private LinearLayout mLlChoiceStation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvStationName = itemView.findViewById(R.id.tv_station_name);
            mTvKm = itemView.findViewById(R.id.tv_station_distance);
            mLlChoiceStation = itemView.findViewById(R.id.ll_choice_station);
        }
    }
}
