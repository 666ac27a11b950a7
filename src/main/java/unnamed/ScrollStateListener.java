/*
 * Turns an AppBarLayout's vertical offset into one of three states and calls onScrollStateChanged
 * only when the state changes: offset 0 is EXPANDED, an absolute offset of at least the total
 * scroll range is COLLAPSED, and anything between is IDLE.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ScrollStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum ScrollState {EXPANDED, COLLAPSED, IDLE}

    /**
     * Starts at IDLE, so a first offset partway, say -120 with a range of 300, fires nothing,
     * while a first offset of 0 fires EXPANDED.
     */
    public ScrollState state = ScrollState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {

            if (state != ScrollState.EXPANDED) {
                onScrollStateChanged(appBarLayout, ScrollState.EXPANDED);
            }
            state = ScrollState.EXPANDED;

        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {

            if (state != ScrollState.COLLAPSED) {
                onScrollStateChanged(appBarLayout, ScrollState.COLLAPSED);
            }
            state = ScrollState.COLLAPSED;

        } else {

            if (state != ScrollState.IDLE) {
                onScrollStateChanged(appBarLayout, ScrollState.IDLE);
            }
            state = ScrollState.IDLE;

        }
    }

    public abstract void onScrollStateChanged(AppBarLayout appBarLayout, ScrollState state);
}
