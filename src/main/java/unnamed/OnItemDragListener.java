package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This interface is notified when an item is dragged.
 */
public interface OnItemDragListener {
    /**
     * Called when the item is selected.
     *
     * @param viewHolder The view holder that is selected.
     * @param position   The position of the selected item.
     */
    void onItemSelected(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * Called when the item is in motion.
     *
     * @param sourceView          The view holder that is being moved.
     * @param sourcePosition      The previous position of the item.
     * @param destinationView     The view holder where it is going to move.
     * @param destinationPosition The current position of the item.
     */
    void onItemMoved(RecyclerView.ViewHolder sourceView, int sourcePosition, RecyclerView.ViewHolder destinationView, int destinationPosition);


    /**
     * Called when the item is released.
     *
     * @param viewHolder The view holder that is released.
     * @param position   The position of the released item.
     */
    void onItemClear(RecyclerView.ViewHolder viewHolder, int position);

}
