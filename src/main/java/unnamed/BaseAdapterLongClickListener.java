/*
 * Long-click listener tied to one adapter position. It passes the view, the item at that position
 * in the adapter's dataList and the position itself to the adapter's item long-click listener.
 */
package unnamed;

import android.view.View;

import com.alvoria.recyclerview.adapter.BaseRecyclerViewAdapter;

public class BaseAdapterLongClickListener implements View.OnLongClickListener {
    public final BaseRecyclerViewAdapter adapter;
    public final int position;
    
    public BaseAdapterLongClickListener(BaseRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public boolean onLongClick(View v) {
        BaseRecyclerViewAdapter.getOnItemLongClickListener(adapter)
                .onItemLongClick(v, adapter.dataList.get(position), position);
        // Returning true marks the long click as consumed.
        return true;
    }
}
