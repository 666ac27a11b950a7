/*
 * Sets grid span sizes for the wrapped XRecyclerView adapter. Header and footer positions, and any
 * position the recycler's optional full-span checker accepts, fill the whole row; all others take
 * one span.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alvoria.recyclerview.XRecyclerView;

public class WrapAdapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final XRecyclerView.WrapAdapter adapter;

    public final GridLayoutManager manager;

    public WrapAdapterSpanSizeLookup(XRecyclerView.WrapAdapter adapterVar, GridLayoutManager managerVar) {
        this.adapter = adapterVar;
        this.manager = managerVar;
    }

    @Override
    public int getSpanSize(int position) {
        final boolean isEmptyOrHeaderFooter;
        // The checker is fetched twice and may be absent; when it is null, only the header/footer
        // test decides the span.
        if (XRecyclerView.getFullSpanChecker(adapter.recyclerView) != null) {
            isEmptyOrHeaderFooter = XRecyclerView.getFullSpanChecker(adapter.recyclerView).isFullSpan(position, adapter.recyclerView.isHeaderOrFooter(position));
        } else {
            isEmptyOrHeaderFooter = false;
        }
        if (adapter.recyclerView.isHeaderOrFooter(position) || isEmptyOrHeaderFooter) {
            return manager.getSpanCount();
        }
        return 1;
    }
}
