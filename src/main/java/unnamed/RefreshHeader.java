package unnamed;

import android.view.View;

/**
 * Contract for a pull-to-refresh header that tracks drag movement, visible height, state and
 * whether it is ready to refresh.
 */
public interface RefreshHeader {
    boolean isReadyToRefresh();
    View getHeaderView();
    void setState(int state);
    void onMove(float y);
    int getVisibleHeight();
    int getState();
    void setProgressStyle(int style);
    void setArrowImageView(int resid);
}
