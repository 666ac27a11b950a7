/*
 * Empty marker interface whose type parameter is bounded by BaseRecyclerViewHolder.
 */
package unnamed;

import com.alvoria.recyclerview.adapter.BaseRecyclerViewHolder;

public interface RecyclerHolderType<VH extends BaseRecyclerViewHolder> {
}
