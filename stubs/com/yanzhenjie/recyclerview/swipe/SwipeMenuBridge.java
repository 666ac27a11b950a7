// Stand-in for recyclerview-swipe's SwipeMenuBridge (com.yanzhenjie.recyclerview.swipe): the tapped menu item's
// row, and a way to close its menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView mRecyclerView;
    private final int mAdapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int adapterPosition) {
        mRecyclerView = recyclerView;
        mAdapterPosition = adapterPosition;
    }

    /** The row's position in the adapter. */
    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public void closeMenu() {
        mRecyclerView.closeMenu();
    }
}
