/*
 * Shows bank choices by name, with each code stored as the tag of the name view. The constructor
 * is protected and passes null for both base arguments, so only subclasses or classes in this
 * package can create it.
 */
package com.alvoria.adapter;

import com.alvoria.R;
import com.alvoria.bean.SelectBankBean;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewHolder;

public class SelectBankAdapter extends HelperRecyclerViewAdapter<SelectBankBean> {
    @Override
    public void convert(HelperRecyclerViewHolder helper, int position, SelectBankBean item) {
        helper.setText(R.id.wd_textView, item.getName());
        helper.setTag(R.id.wd_textView, item.getCode());
    }

    protected SelectBankAdapter() {
        super(null, null);
    }
}
