/*
 * Click listener bound to one grouped-list child: it keeps the adapter, view holder, position and
 * item given at construction and, on click, hands all four to the listener object returned by
 * GroupedRecyclerViewAdapter.b(adapter).
 */
package unnamed;

import android.view.View;

import com.alvoria.recyclerview.adapter.HelperRecyclerViewHolder;
import com.alvoria.recyclerview.group.GroupedRecyclerViewAdapter;

public class ChildClickWrapper implements View.OnClickListener {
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
    public final int position;

    /**
     * 子项数据
     */
    public final Object item;

    public ChildClickWrapper(GroupedRecyclerViewAdapter adapter,
                       HelperRecyclerViewHolder holder,
                       int position,
                       Object item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The click is dropped while b(adapter) yields null. The position passed on is the one
        // captured at construction, not re-read at click time.
        if (GroupedRecyclerViewAdapter.b(adapter) != null) {
            GroupedRecyclerViewAdapter.b(adapter).a(adapter, holder, position, item);
        }
    }
}
