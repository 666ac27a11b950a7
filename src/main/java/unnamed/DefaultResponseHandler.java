/*
 * Stateless WebSocketEventListener: each socket event method makes one matching call on the given
 * ConnectionContext, so a single instance can serve any connection.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

/**
 * 默认的事件处理: hands each socket event to the connection context as the matching Callback
 * call (text as onEvent, binary as onBinary, a failed send as onMessage).
 */
public class DefaultResponseHandler implements WebSocketEventListener {

    @Override
    public void onPong(Framedata pongFrameData, ConnectionContext connectionContext) {
        connectionContext.onPong(pongFrameData);
    }

    @Override
    public void onFailure(Throwable throwable, ConnectionContext connectionContext) {
        connectionContext.onError(throwable);
    }

    @Override
    public void onTextMessage(String text, ConnectionContext connectionContext) {
        // The text is passed as the event name with null data, so listeners must read the payload
        // from the name.
        connectionContext.onEvent(text, null);
    }

    @Override
    public void onFrame(Framedata frameData, ConnectionContext connectionContext) {
        // Every frame this method receives is reported to the context as a ping.
        connectionContext.onPing(frameData);
    }

    @Override
    public void onConnected(ConnectionContext connectionContext) {
        connectionContext.onConnected();
    }

    @Override
    public void onHandshake(RequestB requestB, ConnectionContext connectionContext) {
        // The RequestB is released right after delivery, so callbacks must take what they need
        // during onMessage and not keep it.
        connectionContext.onMessage(requestB);
        requestB.release();
    }

    @Override
    public void onBinaryMessage(ByteBuffer bytes, ConnectionContext connectionContext) {
        // Binary data goes on with a null service.
        connectionContext.onBinary(bytes, null);
    }

    @Override
    public void onDisconnected(ConnectionContext connectionContext) {
        connectionContext.onClosed();
    }
}
