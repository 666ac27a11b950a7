/*
 * Span lookup for a GridLayoutManager over a grouped adapter. Positions for which the adapter's
 * XRecyclerView returns true from d fill the whole row. Other positions are shifted past that
 * view's headers and handed to computeSpanSize, where only view type 50002 gets a span from the
 * adapter.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alvoria.recyclerview.XRecyclerView;
import com.alvoria.recyclerview.group.GroupedRecyclerViewAdapter;

public class GroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GroupedRecyclerViewAdapter adapter;
    public final GridLayoutManager layoutManager;

    public  GroupSpanSizeLookup(GroupedRecyclerViewAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        XRecyclerView recyclerView = adapter.i;
        if (recyclerView == null) {
            // With no XRecyclerView attached, the position is used unshifted.
            return computeSpanSize(position);
        }
        // With 2 headers, grid position 5 becomes adapter position 5 - (2 + 1) = 2.
        return recyclerView.d(position)
                ? layoutManager.getSpanCount()
                : computeSpanSize(position - (adapter.i.getHeadersCount() + 1));
    }

    public int computeSpanSize(int position) {
        int spanCount = layoutManager.getSpanCount();
        // 子项按适配器给出的跨度，其余类型占满整行
        if (adapter.k(position) == 50002) {
            // f, b and c are called in order, each result feeding the next call.
            int groupPosition = adapter.f(position);
            int childPosition = adapter.b(groupPosition, position);
            return adapter.c(groupPosition, childPosition);
        }
        return spanCount;
    }
}
