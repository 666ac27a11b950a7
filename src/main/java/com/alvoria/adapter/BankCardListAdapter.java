/*
 * Binds each saved bank card to a row. The row shows the bank name with a debit or credit label,
 * the last four digits of the card number in parentheses, and a selected icon on the first row
 * only. The delete view carries the row position as its tag and gets one AdapterClickListener
 * built around this adapter. The callback set through setListener is kept in the public listener
 * field and can be read back with the static getListener.
 */
package com.alvoria.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvoria.R;
import com.alvoria.bean.BankCardListBean;

import java.util.List;

import unnamed.AdapterClickListener;
import unnamed.BaseRecyclerAdapter2;
import unnamed.ViewHolderCache;

public class BankCardListAdapter extends BaseRecyclerAdapter2<BankCardListBean> {

    public ItemClickListener listener;
    public Context context;

    public BankCardListAdapter(Context context, List<BankCardListBean> data) {
        super(context, data, R.layout.activity_bank_list_item);
        this.context = context;
    }

    public static ItemClickListener getListener(BankCardListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(ViewHolderCache holder, BankCardListBean item, int position) {
        View tv_delete = holder.findView(R.id.tv_delete);
        // The tag is rewritten on every bind, so a recycled view always reports the position it
        // shows now.
        tv_delete.setTag(position);
        // A recycled view keeps its listener, so only a view bound for the first time gets one.
        if(!tv_delete.hasOnClickListeners()) tv_delete.setOnClickListener(new AdapterClickListener(this));
        String no = item.getBankCardNo();
        // Cards of four digits or fewer are shown whole; e.g. "6222001234" gives "1234".
        if(item.getBankCardNo().length()> 4) {
            no = item.getBankCardNo().substring(item.getBankCardNo().length() - 4, item.getBankCardNo().length());
        }
        ImageView imageView = (ImageView) holder.findView(R.id.rightButton);
        // Both branches are needed because a recycled view may still be visible from an earlier
        // first row; INVISIBLE keeps the icon's space so rows stay aligned.
        if (position == 0) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.icon_bank_select).into(imageView);
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }
        ((TextView) holder.findView(R.id.wd_textView)).setText(item.getBankName()+
                (item.getBankCardType().equals("1") ? "借记卡" : "信用卡"));
        ((TextView) holder.findView(R.id.pay_type)).setText("("+no+")");

    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the tapped view and its row position.
     */
    public interface ItemClickListener
    {
        void onItemClick(View v, int position);
    }
}
