/*
 * Runnable that sets the icon_licai_logo mipmap image on the CircleImageView it was given. Because
 * it changes a view, run must execute on the UI thread.
 */
package unnamed;

import com.alvoria.R;
import com.alvoria.activity.CollectMoneyActivity;
import com.alvoria.view.CircleImageView;

public class LogoImageUpdater implements Runnable {
    public final CollectMoneyActivity activity;
    public final CircleImageView view;

    public LogoImageUpdater(CollectMoneyActivity collectMoneyActivity, CircleImageView circleImageView) {
        this.activity = collectMoneyActivity;
        this.view = circleImageView;
    }

    @Override
    public void run() {
        view.setImageResource(R.mipmap.icon_licai_logo);
    }
}
