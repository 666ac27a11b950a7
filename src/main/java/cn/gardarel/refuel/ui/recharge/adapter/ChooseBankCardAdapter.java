/*
 * RecyclerView adapter listing bound bank cards for picking one. It masks each card number, marks
 * the card given at construction as selected and forwards taps to a listener. BaseAdapter builds
 * rows from getLayoutId and getHolder, and convert fills each one. The selected card is set only
 * in the constructor and is only compared here.
 */
package cn.gardarel.refuel.ui.recharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;

public class ChooseBankCardAdapter extends BaseAdapter<BindingBankCard, ChooseBankCardAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Compared with each row by bind medium; when null, no row is selected.
     */
    private BindingBankCard chooseBankCard;

    private OnChooseBankCardItemClickListener onChooseBankCardItemClickListener;

    public ChooseBankCardAdapter(Context context,
                                 OnChooseBankCardItemClickListener onChooseBankCardItemClickListener,
                                 BindingBankCard chooseBankCard) {
        this.mContext = context;
        this.onChooseBankCardItemClickListener = onChooseBankCardItemClickListener;
        this.chooseBankCard = chooseBankCard;
    }

    @Override
    protected void convert(ViewHolder holder, final BindingBankCard item, int position) {
        holder.tv_card_type.setText("储蓄卡");
        // A null or empty number skips masking and leaves the number text untouched.
        if (!TextUtils.isEmpty(item.getBindMedium())) {
            // A 16-digit number shows its last 4 digits; a longer one shows everything after the
            // first 16 characters, so a 19-digit number shows 3; a shorter one shows its last 4.
            if (item.getBindMedium().length() == 16) {
                holder.tv_card_no.setText("**** **** **** " + item.getBindMedium().substring(12));
            } else {
                // For an 8-character number the index is max(0, 4) = 4, giving the mask and the
                // last 4; under 4 characters the index clamps to 0 and the whole number shows.
                holder.tv_card_no.setText("**** **** **** **** " + item.getBindMedium().substring(item.getBindMedium().length() > 16 ? 16 : Math.max(0, item.getBindMedium().length() - 4)));
            }
        }
        // Selection compares bind medium strings, so two entries with the same number would both
        // show as selected.
        if (chooseBankCard != null && !TextUtils.isEmpty(chooseBankCard.getBindMedium()) && chooseBankCard.getBindMedium().equals(item.getBindMedium())) {
            holder.tv_status.setSelected(true);
        } else {
            holder.tv_status.setSelected(false);
        }

        // The listener is set on each bind, so a recycled row always reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseBankCardItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_bankcard;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Caches the three row views; tv_status is an ImageView whose selected state marks the chosen
     * card.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_card_type, tv_card_no;

        private ImageView tv_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_card_type = itemView.findViewById(R.id.tv_card_type);
            tv_card_no = itemView.findViewById(R.id.tv_card_no);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    public interface OnChooseBankCardItemClickListener {
        void onItemClick(BindingBankCard bindingCardDetail);
    }
}
