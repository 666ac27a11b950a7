package cn.gardarel.refuel.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.my.model.IncentiveRules;

public class IncentiveRulesChildrenAdapter extends BaseAdapter<IncentiveRules.RuleListBean, IncentiveRulesChildrenAdapter.IncentiveRulesChildrenHolder> {

    @Override
    protected void convert(IncentiveRulesChildrenHolder holder, IncentiveRules.RuleListBean item, int position) {
        // Numbers start at 1, so the item at adapter position 0 shows 1 and position 2 shows 3.
        holder.tvSerNumber.setText(String.valueOf(position+1));//序号
        // For example, start 100, end 200 and fund 5 give 100~200的加油订单，可使用5鼓励金免单；. The values are
        // joined as returned, without formatting.
        holder.tvRules.setText(item.getStartAmount()+"~"+item.getEndAmount()+"的加油订单，可使用"+item.getIncentiveFund()+"鼓励金免单；");//规则描述
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_incentive_rules_children;
    }

    @Override
    public IncentiveRulesChildrenHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new IncentiveRulesChildrenHolder(v);
    }


    static class IncentiveRulesChildrenHolder extends RecyclerView.ViewHolder {
        private TextView tvSerNumber;
        private TextView tvRules;

        public IncentiveRulesChildrenHolder(@NonNull View itemView) {
            super(itemView);
            tvSerNumber=itemView.findViewById(R.id.tv_ser_number);
            tvRules=itemView.findViewById(R.id.tv_rules);
        }
    }
}
