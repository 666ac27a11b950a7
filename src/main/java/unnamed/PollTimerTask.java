/*
 * On each run, sends a message with code 3 to the activity's pollHandler, moving the tick from the
 * Timer thread onto that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.alvoria.activity.JKLibPayMentActivity;

import java.util.TimerTask;

/**
 * 定时器轮询
 */
public class PollTimerTask extends TimerTask {
    public final JKLibPayMentActivity activity;

    public PollTimerTask(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 3;
        activity.pollHandler.sendMessage(message);
    }
}
