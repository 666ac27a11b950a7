/*
 * Lists banks by name. Each bank's code is stored as the tag of the name view, so whoever handles
 * a row can read the code from the view alone.
 */
package com.alvoria.adapter;

import android.content.Context;

import com.alvoria.R;
import com.alvoria.bean.BankListBean;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewHolder;

public class QuickSelectBankAdapter extends HelperRecyclerViewAdapter<BankListBean> {
    public QuickSelectBankAdapter(Context context) {
        super(context, R.layout.activity_select_bank_list_item);
    }

    @Override
    public void convert(HelperRecyclerViewHolder helper, int position, BankListBean item) {
        helper.setText(R.id.wd_textView, item.getBankName());
        helper.setTag(R.id.wd_textView, item.getBankCode());
    }

}
