/*
 * RecyclerView adapter showing each recharge tier as an amount range and a bonus, with rows
 * striped by position. Amounts pass through MoneyCalculateUtils.divide by 100 before display.
 */
package cn.gardarel.refuel.ui.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.recharge.model.RechargePattern;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargePatternAdapter extends BaseAdapter<RechargePattern, PatternViewHolder> {
    /**
     * Activity types read from RechargePattern: 1 shows a percentage bonus, 2 a fixed amount.
     */
    public static final int PatternType_Proportion = 1;
    public static final int PatternType_Fixed = 2;

    private List<RechargePattern> list = new ArrayList<>();
    private Context mContext;

    public RechargePatternAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recharge_radio;
    }

    @Override
    public PatternViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new PatternViewHolder(v);
    }

    @Override
    protected void convert(PatternViewHolder holder, RechargePattern item, int position) {

        // A minimum of 10000 and a maximum of 50000 give 100 and 500, joined with a dash; the
        // exact text comes from MoneyCalculateUtils.divide.
        String mix = MoneyCalculateUtils.divide(item.getRechargeAmountMin(), "100");
        String max = MoneyCalculateUtils.divide(item.getRechargeAmountMax(), "100");

        holder.tvRechargeMoney.setText(mix + "-" + max);

        // Any other activity type leaves the bonus text as it was.
        switch (item.getActivityType()) {
            case PatternType_Proportion:
                holder.tvGiveRadio.setText(item.getProportion() + "%");
                break;
            case PatternType_Fixed:
                holder.tvGiveRadio.setText(MoneyCalculateUtils.divide(item.getAmount(), "100") + "元");
                break;
        }

        // Even positions get one background color and odd positions another, so rows alternate.
        if (position % 2 == 0) {
            holder.lvGiveRadio.setBackgroundColor(mContext.getResources().getColor(R.color.c00000000));
        } else {
            holder.lvGiveRadio.setBackgroundColor(mContext.getResources().getColor(R.color.cF9F2D9));
        }
    }

}
