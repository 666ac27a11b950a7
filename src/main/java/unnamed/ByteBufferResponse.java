/*
 * Holds one binary WebSocket payload set through setData. process passes it to the listener's
 * binary-message callback and only afterwards returns this object to ResponsePool through release.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferResponse implements ResponseHandler<ByteBuffer> {

    public ByteBuffer buffer;

    @Override
    public String toString() {
        return String.format("[@ByteBufferResponse%s->ByteBuffer:%s]", hashCode(), buffer == null ? "null" : buffer.toString());
    }

    @Override
    public void setData(ByteBuffer data) {
        this.buffer = data;
    }

    @Override
    public void process(WebSocketEventListener listener, ConnectionContext context) {
        listener.onBinaryMessage(buffer, context);
        release();
    }

    public void release() {
        ResponsePool.releaseBinaryResponse(this);
    }
}
