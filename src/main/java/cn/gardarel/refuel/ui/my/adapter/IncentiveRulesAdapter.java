package cn.gardarel.refuel.ui.my.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.PrizeBean;
import cn.gardarel.refuel.ui.my.model.IncentiveRules;

public class IncentiveRulesAdapter extends BaseAdapter<IncentiveRules, IncentiveRulesAdapter.IncentiveRulesHolder> {

    @Override
    @SuppressLint("NewApi")
    protected void convert(IncentiveRulesHolder holder, IncentiveRules item, int position) {
        ((SimpleItemAnimator) holder.rvRules.getItemAnimator()).setSupportsChangeAnimations(false);
        // A new LinearLayoutManager is set on each bind and lays the rules out vertically in the
        // parent row's context.
        holder.rvRules.setLayoutManager(new LinearLayoutManager(mContext));
        // The title is the product type name followed by a fixed suffix; a null name would show as
        // the text null.
        holder.tvRulesTitle.setText(item.getProductTypeName()+"免单规则：");
        // With a null or empty rule list the adapter is cleared, so a recycled row does not show the
        // previous item's rules.
        if(null != item.getRuleList()&& item.getRuleList().size() > 0) {
            IncentiveRulesChildrenAdapter incentiveRulesChildrenAdapter = new IncentiveRulesChildrenAdapter();
            holder.rvRules.setAdapter(incentiveRulesChildrenAdapter);
            incentiveRulesChildrenAdapter.setNewList(item.getRuleList());
        } else {
            holder.rvRules.setAdapter(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_incentive_rules_parent;
    }

    @Override
    public IncentiveRulesHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new IncentiveRulesHolder(v);
    }

    /**
     * Returns whatever the base class returns, so this override changes no view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static class IncentiveRulesHolder extends RecyclerView.ViewHolder {
        private TextView tvRulesTitle;
        private RecyclerView rvRules;

        public IncentiveRulesHolder(@NonNull View itemView) {
            super(itemView);
            tvRulesTitle=itemView.findViewById(R.id.tv_rules_title);
            rvRules=itemView.findViewById(R.id.rv_rules);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(PrizeBean prizeBean);
    }
}
