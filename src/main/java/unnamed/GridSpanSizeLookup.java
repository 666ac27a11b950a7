/*
 * Span lookup that makes the XRecyclerView's header and footer rows fill a whole grid row, while
 * every other position takes one span.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alvoria.recyclerview.XRecyclerView;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final XRecyclerView recyclerView;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(XRecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The span count is read on each call, so later changes to the layout manager's span count
        // are picked up.
        return recyclerView.isHeaderOrFooter(position) ? this.layoutManager.getSpanCount() : 1;
    }
}
