/*
 * Contract for receiving a WebSocketClient through setClient and a no-argument onClosed callback.
 */
package unnamed;

import org.java_websocket.client.WebSocketClient;

public interface WebSocketListener<T> {

    void setClient(WebSocketClient wsClient);

    void onClosed();
}
