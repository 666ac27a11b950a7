/*
 * Lists recharge reward rules grouped by station. Each entry of the outer list is one station's
 * group of oil entries, shown as the station name above a flow of tags. onBindViewHolder takes the
 * station name from the group's first entry and hands the whole group to a new
 * RechargeRuleAdapter. Its getView inflates one tag per entry, showing the region name and the
 * integral multiple.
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
import cn.gardarel.refuel.ui.home.model.IntegralActivityBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class RechargeGiveRuleAdapter extends RecyclerView.Adapter<RechargeGiveRuleAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The outer list index is the row position, and each inner list holds one station's entries.
     */
    List<List<IntegralActivityBean.IntegralActivityOils>> mDatas;

    public RechargeGiveRuleAdapter(List<List<IntegralActivityBean.IntegralActivityOils>> list, Context context) {
        this.mDatas = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_give_integral_rule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<IntegralActivityBean.IntegralActivityOils> integralActivityOils = mDatas.get(position);
        // Element 0 supplies the station name, so every group must hold at least one entry.
        holder.mTvStationName.setText(integralActivityOils.get(0).getStationName());
        // A new tag adapter is created on every bind, so a recycled row shows the current group's
        // tags, not the ones it showed before.
        holder.mTflLabel.setAdapter(new RechargeRuleAdapter(integralActivityOils));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvStationName;
        private TagFlowLayout mTflLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvStationName = itemView.findViewById(R.id.tv_station_name);
            mTflLabel = itemView.findViewById(R.id.tfl_rule);
        }
    }

    /**
     * Non-static inner class, so it can use the outer adapter's context to inflate tags.
     */
    class RechargeRuleAdapter extends TagAdapter<IntegralActivityBean.IntegralActivityOils> {

        public RechargeRuleAdapter(List<IntegralActivityBean.IntegralActivityOils> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, IntegralActivityBean.IntegralActivityOils integralActivityOils) {
            TextView tvContent = (TextView)
                    LayoutInflater.from(mContext).inflate(R.layout.item_recharge_give_flowlayout, parent, false);
            // For example, region "A" with multiple 2 gives "A: 2倍积分".
            tvContent.setText(integralActivityOils.getRegionName() + ": " + integralActivityOils.getMultipleIntegral() + "倍积分");
            return tvContent;
        }
    }
}
