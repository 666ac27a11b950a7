/*
 * Packs WebSocket work into pooled holder objects and hands them to a worker thread started in the
 * constructor. One overload queues a response handler, the other a handshake; each sets
 * isHandshake to match and nulls the field the other overload fills, so a reused holder carries
 * nothing from an earlier request. Calls with any null argument are dropped without notice.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public class RequestDispatcher {

    /**
     * Started when the dispatcher is built, so each dispatcher owns its own running thread.
     */
    public WorkerThread worker = new WorkerThread();

    public RequestDispatcher() {
        worker.start();
    }

    public void enqueueRequest(ResponseHandler responseHandler, WebSocketEventListener eventListener, WebSocketConnection connection) {
        if (responseHandler != null && eventListener != null && connection != null) {
            RequestHolder holder = RequestHolder.obtain();
            holder.eventListener = eventListener;
            holder.connection = connection;
            // Clearing handshake matters because obtain may return a reused holder that last
            // carried a handshake.
            holder.isHandshake = false;
            holder.handshake = null;
            holder.responseHandler = responseHandler;
            worker.enqueue(holder);
        }
    }

    public void enqueueRequest(RequestB handshake, WebSocketEventListener eventListener, WebSocketConnection connection) {
        if (handshake != null && eventListener !=  null && connection != null) {
            RequestHolder holder = RequestHolder.obtain();
            holder.eventListener = eventListener;
            holder.connection = connection;
            holder.isHandshake = true;
            holder.handshake = handshake;
            holder.responseHandler = null;
            worker.enqueue(holder);
        }
    }

    // pooled request entry, reused through obtain/recycle
    static class RequestHolder {

        /**
         * Static, so all dispatchers share one pool; ArrayDeque is not synchronized, and 10 is
         * only an initial capacity, not a limit.
         */
        public static Queue<RequestHolder> pool = new ArrayDeque<>(10);
        public boolean isHandshake;
        public ResponseHandler responseHandler;
        public RequestB handshake;
        public WebSocketEventListener eventListener;
        public WebSocketConnection connection;

        public RequestHolder() {}

        /**
         * Returns a pooled holder when one is queued and otherwise allocates one; a reused holder
         * keeps its old values, so callers must set every field.
         */
        public static RequestHolder obtain() {
            RequestHolder rh = pool.poll();
            return rh == null ? new RequestHolder() : rh;
        }

        public static void recycle(RequestHolder rh) {
            pool.offer(rh);
        }
    }
}
