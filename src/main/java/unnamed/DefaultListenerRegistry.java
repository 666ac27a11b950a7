/*
 * Fan-out ConnectionContext: attachCallback collects Callbacks, and each event method walks that
 * list, forwarding the same event with the same arguments to every callback.
 * DefaultResponseHandler turns socket events into these calls.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.framing.Framedata;

/**
 * 默认的回调分发: every event goes to each attached Callback, in the order they were attached, on
 * the thread that delivers it.
 */
public class DefaultListenerRegistry implements ConnectionContext {

    /**
     * Copy-on-write lets a callback be attached while an event is being dispatched: the loop in
     * progress keeps its snapshot, and the new callback gets events from the next dispatch onward.
     */
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void attachCallback(Callback callback) {
        // Null is ignored, and a callback already present by equals is not added again, so
        // attaching it twice still delivers each event once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void onConnected() {
        for (Callback callback : callbacks) {
            callback.onConnected();
        }
    }

    @Override
    public void onClosed() {
        for (Callback callback : callbacks) {
            callback.onClosed();
        }
    }

    @Override
    public void onMessage(RequestB response) {
        for (Callback callback : callbacks) {
            callback.onMessage(response);
        }
    }

    @Override
    public <T> void onBinary(ByteBuffer data, T service) {
        for (Callback callback : callbacks) {
            callback.onBinary(data, service);
        }
    }

    @Override
    public <T> void onEvent(String eventName, T data) {
        for (Callback callback : callbacks) {
            callback.onEvent(eventName, data);
        }
    }

    @Override
    public void onPong(Framedata framedata) {
        for (Callback callback : callbacks) {
            callback.onPong(framedata);
        }
    }

    @Override
    public void onPing(Framedata framedata) {
        for (Callback callback : callbacks) {
            callback.onPing(framedata);
        }
    }

    @Override
    public void onError(Throwable e) {
        for (Callback callback : callbacks) {
            callback.onError(e);
        }
    }
}
