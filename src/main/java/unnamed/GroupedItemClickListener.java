/*
 * Click listener that keeps the adapter, holder, position and custom data given at creation. On
 * click it hands all four to the listener object returned by
 * GroupedRecyclerViewAdapter.a(adapter).
 */
package unnamed;

import android.view.View;

import com.alvoria.recyclerview.adapter.HelperRecyclerViewHolder;
import com.alvoria.recyclerview.group.GroupedRecyclerViewAdapter;

/**
 * 点击时把事件转给适配器上设置的监听器.
 *
 */
public class GroupedItemClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so if the list shifts before a click, the value captured at creation
     * is still reported.
     */
    public final int position;
    public final Object customData;
    public final HelperRecyclerViewHolder holder;
    public final GroupedRecyclerViewAdapter adapter;

    public GroupedItemClickListener(GroupedRecyclerViewAdapter adapter,
                                     HelperRecyclerViewHolder holder, int position, Object customData) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.customData = customData;
    }

    @Override
    public void onClick(View v) {
        // When a(adapter) returns null, the click is ignored.
        if (GroupedRecyclerViewAdapter.a(adapter) != null) {
            GroupedRecyclerViewAdapter.a(adapter).a(adapter, holder, position, customData);
        }
    }
}
