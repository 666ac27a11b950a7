/*
 * Builds a click handler for one adapter position; it reads the adapter's item listener and passes
 * it the clicked view, the item at that position in adapter.data, and the position.
 */
package unnamed;

import android.view.View;

import com.alvoria.recyclerview.adapter.BaseRecyclerViewAdapter;

public class AdapterItemClickListener implements View.OnClickListener {
    public final BaseRecyclerViewAdapter adapter;
    public final int position;

    public AdapterItemClickListener(BaseRecyclerViewAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaseRecyclerViewAdapter.getOnItemClickListener(adapter).onItemClick(v, adapter.data.get(position), position);
    }
}
