/*
 * Click listener bound to one grouped-list item: it keeps the adapter, view holder, position, row
 * and item given at construction and, on click, hands all five to the listener object returned by
 * GroupedRecyclerViewAdapter.c(adapter).
 */
package unnamed;

import android.view.View;

import com.alvoria.recyclerview.adapter.HelperRecyclerViewHolder;
import com.alvoria.recyclerview.group.GroupedRecyclerViewAdapter;

public class ItemClickWrapper implements View.OnClickListener {
    /**
     * 添加到的适配器
     */
    public final GroupedRecyclerViewAdapter adapter;

    /**
     * ViewHolder
     */
    public final HelperRecyclerViewHolder holder;

    /**
     * 数据位置
     */
    public final int position,row;

    /**
     * 子项数据
     */
    public final Object item;

    public ItemClickWrapper(GroupedRecyclerViewAdapter adapter,
                         HelperRecyclerViewHolder holder,
                         int position,int row,
                         Object item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.row = row;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while c(adapter) returns null. The position and row passed on are the
        // values fixed at construction, not re-read when the click happens.
        if (GroupedRecyclerViewAdapter.c(adapter) != null) {
            GroupedRecyclerViewAdapter.c(adapter).a(adapter, holder, position,row, item);
        }
    }
}
