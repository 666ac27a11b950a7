/*
 * Shows each integral-deduction entry as one row, built on the project's BaseAdapter. convert sets
 * the product-type caption and the deduction-ratio line. It then rebuilds the rule container from
 * scratch, adding a numbered row for every entry in the deduction rule list. These rule rows are
 * created in code, not inflated, while the holder caches the three views looked up in
 * item_integral_deduction_give_rule.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.home.model.IntegralActivityBean;

public class IntegralDeductionGiveRuleAdapter extends BaseAdapter<IntegralActivityBean.IntegralDeduction, IntegralDeductionGiveRuleAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, IntegralActivityBean.IntegralDeduction item, int position) {
        holder.mTvOilName.setText(item.getProductTypeName() + "：");
        // Type 1 appends an extra clause. For example, ratio 100 with type 1 gives
        // "100积分抵扣1元，无条件抵扣", and any other type leaves only "100积分抵扣1元".
        holder.mDeduction.setText(item.getDeductionRatio() + "积分抵扣1元" + (item.getType() == 1 ? "，无条件抵扣" : ""));
        // A recycled holder still holds the rule rows of the item it showed before, so the
        // container is emptied on every bind before new rows are added.
        holder.mLlDeductionRule.removeAllViews();
        // A null or empty rule list hides the container, so no empty block stays in the row.
        if (item.getDeductionRuleList() != null && item.getDeductionRuleList().size() > 0) {
            holder.mLlDeductionRule.setVisibility(View.VISIBLE);
            // One-based counter shown in each row's badge, so the first rule is labelled 1, the
            // second 2, and so on.
            int num = 1;
            for (IntegralActivityBean.IntegralDeductionList deduction : item.getDeductionRuleList()) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView tvTips = new TextView(mContext);
                tvTips.setGravity(Gravity.CENTER);
                tvTips.setTextColor(mContext.getResources().getColor(R.color.c71521B));
                tvTips.setTextSize(13f);
                tvTips.setBackgroundResource(R.drawable.shape_integral_activity_details_tv);
                tvTips.setText(num + "");
                TextView content = new TextView(mContext);
                content.setTextColor(mContext.getResources().getColor(R.color.c212121));
                content.setTextSize(13f);
                // Wrap-content sizing used when adding the badge, the text and the row itself.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                // Condition 2 reads as an upper limit ("最高抵扣"), and any other value as a fixed
                // amount. For example, start 100, end 200, condition 2 and money 5 give
                // "订单金额为100-200,最高抵扣5元".
                content.setText("订单金额为" + deduction.getStartMoney() + "-" + deduction.getEndMoney() + (deduction.getCondition() == 2 ? ",最高抵扣" : ",只能抵扣") + deduction.getDeductionMoney() + "元");
                linearLayout.addView(tvTips, layoutParams);
                linearLayout.addView(content, layoutParams);
                holder.mLlDeductionRule.addView(linearLayout, layoutParams);
                num++;
            }
        } else {
            holder.mLlDeductionRule.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_deduction_give_rule;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvOilName;
        private TextView mDeduction;
        private LinearLayout mLlDeductionRule;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvOilName = itemView.findViewById(R.id.tv_oil_name);
            mDeduction = itemView.findViewById(R.id.tv_deduction);
            mLlDeductionRule = itemView.findViewById(R.id.ll_deduction_rule);
        }
    }
}
