/*
 * Runnable that sets the given image view's background to the transparent colour resource when
 * run, replacing whatever background the view showed before.
 */
package unnamed;

import android.widget.ImageView;

import com.alvoria.R;
import com.alvoria.activity.JKLibPayMentActivity;

public class HeadRunnable implements Runnable {
    public final JKLibPayMentActivity activity;
    public final ImageView imageView;

    public HeadRunnable(JKLibPayMentActivity jKLibPayMentActivity, ImageView imageView) {
        this.activity = jKLibPayMentActivity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        this.imageView.setBackgroundResource(R.color.transparent);
    }
}
