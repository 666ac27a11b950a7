/*
 * Socket listener for the pay-code screen. A text message, a binary frame or a named event each
 * post message code 3 to the activity's pollHandler, so the status check runs at once. Connect,
 * close and errors are only logged, and pings and pongs are ignored.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.alvoria.activity.JKLibPayMentActivity;

import org.java_websocket.framing.Framedata;

import java.nio.ByteBuffer;

/**
 * 付款码页面的推送回调：服务端推来消息（例如付款码被扫）时立即刷新一次付款状态，
 * 其余事件只记日志。
 */
public class PayCallbackImpl implements Callback {
    public static final String TAG = "PayCallbackImpl";
    public final JKLibPayMentActivity activity;

    public PayCallbackImpl(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        // Each push builds its own Message, so pushes that arrive close together each queue a
        // separate code-3 message.
        Message message = new Message();
        message.what = 3;
        activity.pollHandler.sendMessage(message);
    }

    @Override
    public void onConnected() {
        Log.i(TAG, "connected");
    }

    @Override
    public void onClosed() {
        Log.i(TAG, "closed");
    }

    @Override
    public void onMessage(RequestB response) {
        Log.i(TAG, "message " + response);
        refresh();
    }

    @Override
    public <T> void onBinary(ByteBuffer data, T service) {
        refresh();
    }

    @Override
    public <T> void onEvent(String eventName, T data) {
        Log.i(TAG, "event " + eventName + ": " + data);
        refresh();
    }

    @Override
    public void onPong(Framedata framedata) {
    }

    @Override
    public void onPing(Framedata framedata) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "socket error", e);
    }
}
