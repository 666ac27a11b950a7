package unnamed;

import android.view.View;

/**
 * Contract for a pull-to-refresh footer that exposes its view, progress style and state.
 */
public interface RefreshFooter {
    View getFooterView();
    void setProgressStyle(int style);
    void setState(int state);
}
