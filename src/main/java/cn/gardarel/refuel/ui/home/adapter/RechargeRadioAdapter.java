/*
 * Shows recharge bonus tiers as striped rows, where each RechargeGivesBean gives an amount range
 * and a give percentage. The class only fills in the hooks BaseAdapter declares: the row layout,
 * holder creation, and convert, which fills one row.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.home.model.RechargeStretegy;

import java.util.ArrayList;
import java.util.List;

public class RechargeRadioAdapter extends BaseAdapter<RechargeStretegy.RechargeGivesBean, RechargeRadioAdapter.ViewHolder> {

    private Context mContext;
    private List<RechargeStretegy.RechargeGivesBean> list = new ArrayList<>();

    public RechargeRadioAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, RechargeStretegy.RechargeGivesBean item, int position) {
        // The range is min and max joined by a hyphen; for example, 100 and 500 give 100-500. The
        // percentage is shown as a bare number.
        holder.tvRechargeMoney.setText(item.getRechargeAmountMin() + "-" + item.getRechargeAmountMax());
        holder.tvGiveRadio.setText(item.getGivePercent() + "");
        // Even positions (0, 2, ...) get R.color.c00000000 and odd positions (1, 3, ...) get
        // R.color.cF9F2D9. Both branches set a colour, so a recycled row never keeps the other
        // stripe.
        if (position % 2 == 0) {
            holder.lvGiveRadio.setBackgroundColor(mContext.getResources().getColor(R.color.c00000000));
        } else {
            holder.lvGiveRadio.setBackgroundColor(mContext.getResources().getColor(R.color.cF9F2D9));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recharge_radio;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRechargeMoney;
        TextView tvGiveRadio;

        private LinearLayout lvGiveRadio;

        public ViewHolder(View view) {
            super(view);
            tvRechargeMoney = view.findViewById(R.id.tv_recharge_money);
            tvGiveRadio = view.findViewById(R.id.tv_give_radio);
            lvGiveRadio = view.findViewById(R.id.lv_recharge_radio);
        }
    }
}
