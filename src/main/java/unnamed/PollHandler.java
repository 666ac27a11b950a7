/*
 * Answers each message of code 3 by starting a new thread that runs a StatusQueryTask built on
 * this handler, so that task runs off the handler's Looper thread; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.activity.JKLibPayMentActivity;

/**
 * 处理轮询过程
 */
public class PollHandler extends Handler {
    public final JKLibPayMentActivity activity;

    public PollHandler(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            new Thread(new StatusQueryTask(this)).start();
        }
    }
}
