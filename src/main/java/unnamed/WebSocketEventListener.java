/*
 * Callback contract for the life of a WebSocket connection, from handshake and connect through
 * failure or disconnect. It has separate entry points for text, binary, raw frame and pong
 * traffic, and every callback receives the ConnectionContext it relates to.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

/**
 * 功能：事件监听
 **/
public interface WebSocketEventListener {

    void onPong(Framedata pongFrameData, ConnectionContext connectionContext);

    void onFailure(Throwable throwable, ConnectionContext connectionContext);

    void onTextMessage(String text, ConnectionContext connectionContext);

    void onFrame(Framedata frameData, ConnectionContext connectionContext);

    void onConnected(ConnectionContext connectionContext);

    void onHandshake(RequestB requestB, ConnectionContext connectionContext);

    void onBinaryMessage(ByteBuffer bytes, ConnectionContext connectionContext);

    void onDisconnected(ConnectionContext connectionContext);
}
