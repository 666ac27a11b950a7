package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that remembers the child views it has looked up by id.
 */
public class ViewHolderCache extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolderCache(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
