/*
 * Generic RecyclerView adapter: every row inflates the single layout id into a ViewHolderCache,
 * and each bind hands that row's item and position to the subclass's convert.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over the caller's own list (changes to that list show after a notify), one row layout,
 * rows filled by convert.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<ViewHolderCache> {
    public final Context mContext;
    public final List<T> mData;
    public final int mLayoutId;

    public BaseRecyclerAdapter2(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    @Override
    public ViewHolderCache onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row keeps the layout params from its XML while
        // RecyclerView attaches the view itself.
        return new ViewHolderCache(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderCache holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind is ever requested.
        return mData == null ? 0 : mData.size();
    }

    public abstract void convert(ViewHolderCache holder, T item, int position);
}
