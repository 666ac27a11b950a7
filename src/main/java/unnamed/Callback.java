/*
 * Contract for WebSocket events: connection opened and closed, server messages, binary frames,
 * named string events, ping and pong frames, and errors.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

public interface Callback {

    void onConnected();

    void onClosed();

    /**
     * 接受后台消息
     */
    void onMessage(RequestB response);

    /**
     * 接受二进制消息
     */
    <T> void onBinary(ByteBuffer data, T service);

    /**
     * 接受字符串消息
     */
    <T> void onEvent(String eventName, T data);

    void onPong(Framedata framedata);

    void onPing(Framedata framedata);

    /**
     * socket错误回调
     */
    void onError(Throwable e);
}
