/*
 * Holds one recharge tier row's views: the amount range text, the bonus text, and the layout whose
 * background the adapter alternates by row position.
 */
package cn.gardarel.refuel.ui.recharge.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;

class PatternViewHolder extends RecyclerView.ViewHolder {
    TextView tvRechargeMoney, tvGiveRadio;
    LinearLayout lvGiveRadio;

    public PatternViewHolder(View view) {
        super(view);
        tvRechargeMoney = view.findViewById(R.id.tv_recharge_money);
        tvGiveRadio = view.findViewById(R.id.tv_give_radio);
        lvGiveRadio = view.findViewById(R.id.lv_recharge_radio);

    }
}
