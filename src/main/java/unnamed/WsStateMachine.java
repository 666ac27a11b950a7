/*
 * Drives one WebSocket client at a time through its states. connect builds a fresh Client from the
 * config, and that client's open and close callbacks move the state and tell the listener; these
 * two callbacks ignore any client that is no longer the one in the client field. disconnect closes
 * the client and leaves the reporting to onClose, while release drops the client silently. Text,
 * binary, ping and pong frames each go to the listener's onRequestSent.
 */
package unnamed;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 连接状态机 around one Java-WebSocket client: state 0 not connected, 1 connecting, 2 connected.
 * Socket events go to the connection listener; received data goes as pooled responses.
 */
public class WsStateMachine {

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public final WebSocketConfig options;
    public final WsConnectionListener listener;
    /**
     * Holds the current client, or null; Client callbacks compare themselves with it to tell a
     * replaced client from the live one.
     */
    public WebSocketClient client;
    /**
     * The field is volatile because Client callbacks run on the library's own threads and send
     * reads it without the lock.
     */
    public volatile int state = STATE_DISCONNECTED;
    /**
     * The error seen while connecting, told to the listener when the socket closes.
     */
    public Exception lastError;

    public WsStateMachine(WebSocketConfig options, WsConnectionListener listener) {
        this.options = options;
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /**
     * Opens a new client to the configured URL; does nothing unless not connected.
     */
    public synchronized void connect() {
        // A connect call while connecting or connected is ignored, so at most one client is being
        // opened.
        if (state != STATE_DISCONNECTED) {
            return;
        }
        state = STATE_CONNECTING;
        // Clears the error from the previous attempt, so onClose reports only this attempt's
        // error.
        lastError = null;
        try {
            // Each client gets its own copy of a configured draft; when no draft is configured,
            // the RFC 6455 draft is used.
            Draft draft = options.getDraft() == null ? new Draft_6455() : options.getDraft().copyInstance();
            Map<String, String> headers = options.getHeaders();
            // The configured timeout is in seconds and the client takes milliseconds, so 10
            // becomes 10000.
            client = new Client(new URI(options.getUrl()), draft, headers, options.getConnectTimeout() * 1000);
            if (options.getProxy() != null) {
                client.setProxy(options.getProxy());
            }
            // The ping interval becomes the library's connection-lost timeout, which the library
            // reads in seconds.
            client.setConnectionLostTimeout(options.getPingInterval());
            WsLogger.logDebug("WSStateMachine", "连接: " + options.getUrl());
            // connect returns at once, and the outcome arrives later through onOpen or onClose.
            client.connect();
        } catch (Exception e) {
            state = STATE_DISCONNECTED;
            client = null;
            listener.onError(e);
        }
    }

    /**
     * Closes the client; the listener hears onDisconnected when it has closed.
     */
    public synchronized void disconnect() {
        // A client that is still connecting is closed as well.
        if (client != null && state != STATE_DISCONNECTED) {
            client.close();
        }
    }

    /**
     * Sends through the open client; when not connected the listener hears onMessageSent with
     * code 0. The payload is released either way.
     */
    public void send(WebSocketListener payload) {
        // The field is read once, so a concurrent release or onClose that sets it to null cannot
        // slip in between the check and the use.
        WebSocketClient current = client;
        if (state == STATE_CONNECTED && current != null) {
            try {
                // Whatever setClient throws is reported to the listener as code 1 along with the
                // exception.
                payload.setClient(current);
            } catch (Exception e) {
                listener.onMessageSent(payload, 1, e);
            }
        } else {
            listener.onMessageSent(payload, 0, new IllegalStateException("WebSocket 未连接"));
        }
        payload.onClosed();
    }

    /**
     * Drops the client without telling the listener.
     */
    public synchronized void release() {
        WebSocketClient old = client;
        // The field is cleared before the close, so the old client's onClose finds it is no longer
        // current and stays silent.
        client = null;
        state = STATE_DISCONNECTED;
        if (old != null) {
            old.close();
        }
    }

    public class Client extends WebSocketClient {

        public Client(URI uri, Draft draft, Map<String, String> headers, int timeout) {
            super(uri, draft, headers, timeout);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            // A client already replaced by release or a later connect does not change the state.
            if (client != this) {
                return;
            }
            state = STATE_CONNECTED;
            listener.onConnected();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onMessage(String message) {
            ResponseHandler<String> response = ResponsePool.obtainTextHandler();
            response.setData(message);
            listener.onRequestSent(response);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onMessage(ByteBuffer bytes) {
            ResponseHandler<ByteBuffer> response = ResponsePool.obtainBinaryHandler();
            response.setData(bytes);
            listener.onRequestSent(response);
        }

        @Override
        public void onWebsocketPing(WebSocket conn, Framedata f) {
            // super runs first, so the library still answers the ping with a pong before the frame
            // is handed on.
            super.onWebsocketPing(conn, f);
            ResponseHandler<Framedata> response = ResponsePool.obtainFrameHandler();
            response.setData(f);
            listener.onRequestSent(response);
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata f) {
            ResponseHandler<Framedata> response = ResponsePool.obtainControlFrameHandler();
            response.setData(f);
            listener.onRequestSent(response);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (client != this) {
                return;
            }
            // A close after the socket was open counts as a drop. A close while still connecting
            // counts as a failed connect, reported with the error recorded by onError if there is
            // one, or else with an error built from the close code and reason, such as
            // "连接失败(1006): …".
            int previous = state;
            state = STATE_DISCONNECTED;
            client = null;
            if (previous == STATE_CONNECTED) {
                listener.onDisconnected();
            } else {
                listener.onError(lastError != null ? lastError : new Exception("连接失败(" + code + "): " + reason));
            }
        }

        @Override
        public void onError(Exception ex) {
            // Changes no state; only onClose moves the state and tells the listener.
            lastError = ex;
            WsLogger.logError("WSStateMachine", "WebSocket 错误", ex);
        }
    }
}
