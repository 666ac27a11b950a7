package cn.gardarel.refuel.ui.wallet.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;

/**
 * 我的绑卡列表Adapter
 */
public class MyBankCardsAdapter extends BaseAdapter<BindingBankCard,MyBankCardsAdapter.ViewHolder> {


    /**
     * Every bound card is shown as a debit card, whatever its data says.
     */
    @Override
    protected void convert(ViewHolder holder, BindingBankCard bindingBankCard, int position) {
        holder.tv_card_type.setText("储蓄卡");
        // An empty card number leaves tv_card_no untouched, so a recycled holder keeps the
        // previous row's text.
        if(!TextUtils.isEmpty(bindingBankCard.getBindMedium())){
            // A 16-digit number keeps its last 4 digits, e.g. "6222000011112222" shows "**** ****
            // **** 2222"; a longer one keeps everything after index 16, so a 19-digit number shows
            // its last 3; a shorter one keeps its last 4 digits, or all of them when shorter than 4.
            if(bindingBankCard.getBindMedium().length()==16)
                holder.tv_card_no.setText("**** **** **** "+ bindingBankCard.getBindMedium().substring(12));
            else
                holder.tv_card_no.setText("**** **** **** **** "+ bindingBankCard.getBindMedium().substring(bindingBankCard.getBindMedium().length()>16 ? 16 : Math.max(0, bindingBankCard.getBindMedium().length()-4)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_bankcards;
    }

    @Override
    public ViewHolder getHolder(View itemView, ViewGroup parent, int viewType) {
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_card_type;
        private TextView tv_card_no;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_card_type=itemView.findViewById(R.id.tv_card_type);
            tv_card_no=itemView.findViewById(R.id.tv_card_no);
        }
    }
}
