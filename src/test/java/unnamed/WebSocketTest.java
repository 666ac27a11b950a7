/*
 * Runs a java_websocket server on a free local port, points ServerConfig's socket URL at it, and
 * opens the app's socket with PaymentSender.send and AppManager.dispatch. Server callbacks feed
 * the opened and clients queues, and the listener feeds events. The test reads every step in order
 * with timed polls: a handshake carrying the user id, connected, a pushed text, closed after a
 * server-side close, then a second handshake and connected again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The payment status socket, as the payment screen opens it (PaymentSender, then AppManager's
 * dispatch): it connects to ServerConfig's socket URL with the user id, hands pushed texts to the
 * screen's callback, and connects again after the server drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketTest {

    /**
     * Server and socket callbacks run on their own threads, so blocking queues hand their results
     * over. A poll with a timeout turns a missing event into null and a failed assertion instead
     * of a hang.
     */
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    final BlockingQueue<String> opened = new LinkedBlockingQueue<>();
    final BlockingQueue<WebSocket> clients = new LinkedBlockingQueue<>();
    Server server;

    /**
     * Records only the handshake path and the connection of each client, and ignores messages,
     * closes and errors.
     */
    class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Server() {
            // Port 0 lets the system pick a free port, which is read back with getPort when the
            // socket URL is built.
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            opened.add(handshake.getResourceDescriptor());
            clients.add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            // start returns before the server is listening, so setUp waits on this latch before
            // any client dials.
            started.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new Server();
        server.start();
        assertTrue(server.started.await(10, TimeUnit.SECONDS));
        ServerConfig.environment = 0;
        // The user id is appended straight after USERINFO_SOCKET=, which is why the handshake path
        // is expected to be /pay/socket?USERINFO_SOCKET=u1.
        ServerConfig.devSocketUrl = "ws://127.0.0.1:" + server.getPort() + "/pay/socket?USERINFO_SOCKET=";
    }

    @After
    public void tearDown() throws Exception {
        // The socket is held by the AppManager singleton, so it is closed here, or it would
        // outlive the test and its server.
        AppManager.getInstance().closeSocket();
        server.stop(1000);
    }

    @Test
    public void connectsReceivesAndReconnectsAfterDrop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentSender().send(activity, "u1");
        AppManager.getInstance().dispatch(new SimpleWsListener() {
            @Override
            public void onConnected() {
                // Once listeners hear "connected" the connect run is over, so a drop that follows
                // reaches them as "closed" (not swallowed as a failed try and redialled).
                events.add(AppManager.getInstance().socket.connection.isActive() ? "connected, run still on" : "connected");
            }

            @Override
            public void onClosed() {
                events.add("closed");
            }

            // Any event other than the expected one, such as "send failed" or "error", would come
            // out of the queue in its place and fail the assertion.
            @Override
            public void onMessage(RequestB response) {
                events.add("send failed");
            }

            @Override
            public <T> void onBinary(ByteBuffer data, T service) {
            }

            @Override
            public <T> void onEvent(String eventName, T data) {
                events.add("text:" + eventName);
            }

            @Override
            public void onError(Throwable e) {
                events.add("error");
            }
        });

        // If the listener hears "connected, run still on" instead of "connected", the connect run
        // was still active when listeners were told.
        assertEquals("/pay/socket?USERINFO_SOCKET=u1", opened.poll(10, TimeUnit.SECONDS));
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));

        server.broadcast("{\"code\":\"10000\",\"msg\":\"支付成功\"}");
        assertEquals("text:{\"code\":\"10000\",\"msg\":\"支付成功\"}", events.poll(10, TimeUnit.SECONDS));

        // take yields the server's end of the first connection, and closing it from the server
        // side is the drop.
        clients.take().close();
        assertEquals("closed", events.poll(10, TimeUnit.SECONDS));
        // A second handshake with the same path shows that the client dialled again by itself
        // after the drop.
        assertEquals("/pay/socket?USERINFO_SOCKET=u1", opened.poll(15, TimeUnit.SECONDS));
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
    }
}
