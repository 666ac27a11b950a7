/*
 * Sets the licai logo resource on the given circular image view when run, so the change can be
 * posted as a task.
 */
package unnamed;

import com.alvoria.R;
import com.alvoria.activity.JKLibPayMentActivity;
import com.alvoria.view.CircleImageView;

public class SetLicaiLogoTask implements Runnable {
    public final JKLibPayMentActivity activity;
    public final CircleImageView logoView;

    public SetLicaiLogoTask(JKLibPayMentActivity activity, CircleImageView logoView) {
        this.activity = activity;
        this.logoView = logoView;
    }

    @Override
    public void run() {
        logoView.setImageResource(R.mipmap.icon_licai_logo);
    }
}
