/*
 * Lists bank cards to pay with. Each row shows the bank name with a debit or credit label, the
 * card's last four digits in parentheses, and a marker visible only on the first row.
 */
package com.alvoria.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alvoria.R;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewHolder;

public class SelectPayAdapter extends HelperRecyclerViewAdapter<BankCardListBean> {
    public SelectPayAdapter(Context context) {
        super(context, R.layout.activity_pay_bank_list_item);
    }

    @Override
    public void convert(HelperRecyclerViewHolder helper, int position, BankCardListBean item) {
        // A card type of exactly "1" gets the debit label; any other value gets the credit label.
        helper.setText(R.id.wd_textView,
                item.getBankName() +
                        (item.getBankCardType().equals("1") ? "借记卡" : "信用卡"));

        String no = item.getBankCardNo();
        // Card numbers of four digits or fewer are shown whole.
        if(item.getBankCardNo().length()> 4) {
            no = item.getBankCardNo().substring(item.getBankCardNo().length() - 4, item.getBankCardNo().length());
        }
        ImageView imageView = (ImageView) helper.getView(R.id.rightButton);
        // Both branches reset the marker, because a recycled view may come from an earlier first
        // row.
        if (position == 0) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }

        // For example, card number 6222001234 is shown as (1234).
        helper.setText(R.id.pay_type, "(" + no + ")");
    }
}
