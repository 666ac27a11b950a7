/*
 * Lists payment methods, with a selected or unselected icon chosen by comparing each row's
 * position with selectedIndex. Rows whose isRightType is true show an add arrow instead. The row
 * with id 1 also shows the remaining balance. When AmountParser.toInt of balance is below that of
 * payAmount, the row's name turns grey and an insufficient-balance notice appears. Set balance and
 * payAmount before binding, and use setSelectedIndex to move the selection, because it redraws
 * every row.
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

import unnamed.AmountParser;

public class PayChoiceAdapter extends HelperRecyclerViewAdapter<PayWayBean> {
    public Context context;

    /**
     * Both start as the same string, so before the setters run, the id-1 row compares equal and
     * counts as having enough.
     */
    public String balance = "0.0";
    public String payAmount = "0.0";

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public PayChoiceAdapter(Context context) {
        super(context, R.layout.choice_pay_item);
        this.context = context;
    }

    /**
     * Defaults to 0, so the first row looks selected until setSelectedIndex is called.
     */
    public int selectedIndex; //选中的位置

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
        // All rows are rebound because the previously selected row has to lose its icon as well.
        notifyDataSetChanged();
    }

    @Override
    public void convert(HelperRecyclerViewHolder helper, int position, PayWayBean item) {
        TextView payCard = helper.getView(R.id.pay_card);
        ImageView imageView = helper.getView(R.id.img);

        TextView moneyTv = helper.getView(R.id.money_tv);
        TextView noMoneyTv = helper.getView(R.id.no_money_tv);
        if (item.getId() == 1) {// 零钱支付
            payCard.setText(item.getName());
            int intBalance = AmountParser.toInt(this.balance);
            int intPayAmount = AmountParser.toInt(this.payAmount);

            moneyTv.setText("(剩余￥" + this.balance + ")");
            // An equal amount counts as enough; for example, a balance and pay amount that parse
            // to the same value keep the row black.
            if (intBalance >= intPayAmount) {
                payCard.setTextColor(context.getResources().getColor(R.color.black));

                // A right-type row shows the arrow even when its position equals selectedIndex.
                if (item.isRightType()) {
                    imageView.setImageResource(R.mipmap.icon_right_add);
                } else {
                    if (this.selectedIndex == position) {
                        imageView.setImageResource(R.mipmap.icon_choice);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_not_choice);
                    }
                }

                // INVISIBLE hides the notice left over from a recycled short-balance row but keeps
                // its space.
                noMoneyTv.setVisibility(View.INVISIBLE);
            } else {
                payCard.setTextColor(context.getResources().getColor(R.color.font_gray_b));
                if (item.isRightType()) {
                    imageView.setImageResource(R.mipmap.icon_right_add);
                } else {
                    if (this.selectedIndex == position) {
                        imageView.setImageResource(R.mipmap.icon_choice);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_not_choice);
                    }
                }
                // The notice shows the balance string exactly as it was set, not the parsed value.
                noMoneyTv.setText("余额不足，剩余" + balance + "元");
                noMoneyTv.setVisibility(View.VISIBLE);
            }

            moneyTv.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the balance text for other methods. The colour is reset to black
            // because a recycled row may have been greyed.
            moneyTv.setVisibility(View.GONE);
            payCard.setTextColor(context.getResources().getColor(R.color.black));
            payCard.setText(item.getName());

            if (item.isRightType()) {
                imageView.setImageResource(R.mipmap.icon_right_add);
            } else {
                if (this.selectedIndex == position) {
                    imageView.setImageResource(R.mipmap.icon_choice);
                } else {
                    imageView.setImageResource(R.mipmap.icon_not_choice);
                }
            }
        }
        // Applied on every bind so a recycled row never keeps another method's icon.
        applyStyle(payCard,item);
    }

    /**
     * An icon id of 0 means no left drawable, which also clears any icon the recycled view still
     * had.
     */
    public final void applyStyle(TextView titleView, PayWayBean item) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableLeftIcon() == 0 ? null : ContextCompat.getDrawable(context, item.getDrawableLeftIcon()), null, null, null);
        titleView.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.d_4));
        titleView.setTextSize(context.getResources().getDimension(R.dimen.d_6));
    }
}
