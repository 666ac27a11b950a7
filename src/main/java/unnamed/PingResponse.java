/*
 * Wraps a received WebSocket ping frame. setData stores it, and process forwards it with the
 * connection context to the listener's onFrame callback.
 */
package unnamed;

import org.java_websocket.framing.Framedata;

public class PingResponse implements ResponseHandler<Framedata> {

    public Framedata frame;

    @Override
    public String toString() {

        // toString includes the hash code so separate instances can be told apart, and prints
        // "null" before a frame is set.
        return String.format("[@PingResponse%s->Framedata:%s]", hashCode(),
                frame == null ? "null" : frame.toString());

    }

    @Override
    public void setData(Framedata object) {
        this.frame = object;
    }

    @Override
    public void process(WebSocketEventListener listener, ConnectionContext ctx) {

        listener.onFrame(frame, ctx);
    }
}
