/*
 * Passes a click on a bank card row's delete button to the adapter's item listener, with the row
 * number read from the button's tag.
 */
package unnamed;

import android.view.View;

import com.alvoria.adapter.BankCardListAdapter;

/**
 * 银行卡列表的删除按钮：把按钮 tag 中的行号交给列表的监听器；未设置监听器时不处理
 */
public class AdapterClickListener implements View.OnClickListener {
    public final BankCardListAdapter adapter;

    public AdapterClickListener(BankCardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (BankCardListAdapter.getListener(adapter) != null) {
            // The tag must hold the row number as an Integer for the cast and unboxing to work.
            BankCardListAdapter.getListener(adapter).onItemClick(v, (Integer) v.getTag());
        }
    }
}
