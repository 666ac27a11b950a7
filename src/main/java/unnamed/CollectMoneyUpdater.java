/*
 * When run, posts a LogoBitmapLoader that wraps this task onto the QR code image view, so the
 * loader runs later on the UI thread.
 */
package unnamed;

import com.alvoria.activity.CollectMoneyActivity;

/**
 * 在收款页面视图上投递界面任务
 */
public class CollectMoneyUpdater implements Runnable {

    public final CollectMoneyActivity activity;

    public CollectMoneyUpdater(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.qrCodeImage.post(new LogoBitmapLoader(this));
    }
}
