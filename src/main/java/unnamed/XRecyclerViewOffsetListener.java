/*
 * Forwards each app bar scroll state change to the XRecyclerView it was built with, storing the
 * state through XRecyclerView.setAppBarState.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.alvoria.recyclerview.XRecyclerView;

public class XRecyclerViewOffsetListener extends ScrollStateListener {

    public final XRecyclerView recyclerView;

    public XRecyclerViewOffsetListener(XRecyclerView viewVar) {
        this.recyclerView = viewVar;
    }

    @Override
    public void onScrollStateChanged(AppBarLayout layout, ScrollStateListener.ScrollState state) {
        XRecyclerView.setAppBarState(recyclerView, state);
    }
}
