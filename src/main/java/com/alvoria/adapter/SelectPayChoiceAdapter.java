/*
 * Lists payment methods with one selected icon, chosen by comparing each row's position with
 * selectedIndex. Rows whose isRightType is true show an add arrow instead. The row with id 1 also
 * shows the balance string as it was set. Unlike the balance check in PayChoiceAdapter, every name
 * stays black and no shortage notice is shown. setSelectedIndex rebinds all rows so the old
 * selection clears.
 */
package com.alvoria.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvoria.R;
import com.alvoria.bean.PayWayBean;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewHolder;

public class SelectPayChoiceAdapter extends HelperRecyclerViewAdapter<PayWayBean> {
    public Context context;

    /**
     * Shown unchanged inside the id-1 row's text, so set it before binding.
     */
    public String balance = "0.0";
    public String payAmount = "0.0";


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public SelectPayChoiceAdapter(Context context) {
        super(context, R.layout.choice_pay_item);
        this.context = context;
    }

    /**
     * Defaults to 0, so the first row starts out selected.
     */
    public int selectedIndex; //选中的位置


    public void setSelectedIndex(int index){
        this.selectedIndex = index;
        // Every row is refreshed so the row that was selected before can drop its icon.
        notifyDataSetChanged();
    }

    @Override
    public void convert(HelperRecyclerViewHolder helper, int position, PayWayBean item) {
        TextView payCard = helper.getView(R.id.pay_card);
        ImageView imageView = helper.getView(R.id.img);
        // The colour is set on every bind so recycled rows all look the same.
        payCard.setTextColor(context.getColor(R.color.black));
        payCard.setText(item.getName());
        TextView moneyTv = helper.getView(R.id.money_tv);

        // A right-type row always shows the arrow, even at the selected position.
        if (item.isRightType()) {
            imageView.setImageResource(R.mipmap.icon_right_add);
        } else {
            if (this.selectedIndex == position) {
                imageView.setImageResource(R.mipmap.icon_choice);
            } else {
                imageView.setImageResource(R.mipmap.icon_not_choice);
            }
        }
        if (item.getId() == 1) {// 零钱支付

            moneyTv.setText("(剩余￥" + this.balance + ")");
            moneyTv.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the balance line for other methods, including on recycled views that
            // showed it before.
            moneyTv.setVisibility(View.GONE);
        }
        applyStyle(payCard,item);
    }

    /**
     * An icon id of 0 clears the left drawable; the padding and text size come from the d_4 and
     * d_6 dimensions on every call.
     */
    public final void applyStyle(TextView titleView, PayWayBean item) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableLeftIcon() == 0 ? null : ContextCompat.getDrawable(context, item.getDrawableLeftIcon()), null, null, null);
        titleView.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.d_4));
        titleView.setTextSize(context.getResources().getDimension(R.dimen.d_6));
    }

}
