/*
 * Sets the balance icon on the given image view when run. As a Runnable, it can be posted to the
 * view's thread.
 */
package unnamed;

import android.widget.ImageView;

import com.alvoria.R;
import com.alvoria.activity.JKLibPayMentActivity;

public class SetBalanceIconTask implements Runnable {
    public final JKLibPayMentActivity activity;
    public final ImageView imageView;

    public SetBalanceIconTask(JKLibPayMentActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        imageView.setImageResource(R.mipmap.icon_yu_e);
    }
}
