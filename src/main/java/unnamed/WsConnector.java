/*
 * Runs WebSocket operations on one dedicated thread with its own Looper. The constructor starts
 * WsLooperThread, which creates WsHandler inside run. sendRequest and sendClose wrap a
 * WsStateMachine in a pooled WsTask and post it to that handler, where type 1 connects and type 2
 * disconnects. Each task returns itself to a shared pool after it runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WsConnector {

    public WsLooperThread thread;

    public WsConnector() {
        thread = new WsLooperThread();
        thread.start();
    }

    public void sendRequest(final WsStateMachine wsSocket, final WsConnectionListener listener) {
        // The handler is set only after the thread runs Looper.prepare, so a call right after
        // construction can find it null and fail through the listener.
        if(thread.handler == null){
            listener.onError(new Exception("WebSocketEngine not start!"));
            return;
        }
        WsTask runnable = WsTask.obtain();
        runnable.type = 1;
        runnable.request = wsSocket;
        thread.handler.post(runnable);
    }

    public void sendClose(final WsStateMachine wsSocket, final WsConnectionListener listener) {
        // Unlike sendRequest, a missing handler here is only logged, and the listener is not told.
        if(thread.handler != null){
            WsTask runnable = WsTask.obtain();
            runnable.type = 2;
            runnable.request = wsSocket;
            thread.handler.post(runnable);
        }else{
            WsLogger.logError("WSWebSocketEngine","WebSocketEngine not start!");
        }
    }

    private static class WsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    private class WsLooperThread extends Thread {

        /**
         * Volatile so that callers on other threads see the handler that the looper thread
         * assigns.
         */
        public volatile WsHandler handler;

        @Override
        public void run() {
            super.run();
            // prepare must come before the Handler is created, since the Handler binds to this
            // thread's Looper; loop then blocks and runs posted tasks.
            Looper.prepare();
            handler = new WsHandler();
            Looper.loop();
        }
    }

    private static class WsTask implements Runnable  {

        /**
         * Shared by every thread that posts tasks, hence a concurrent queue; it has no size limit.
         */
        public static Queue<WsTask> pool = new ConcurrentLinkedQueue<>();
        
        public WsStateMachine request;
        public WebSocketListener payload;

        public int type;

        public static WsTask obtain() {
            WsTask runnable = pool.poll();
            return runnable != null ? runnable : new WsTask();
        }

        @Override
        public void run() {
            try {
                if (request == null){
                    return;
                }
                if (type == 0){
                    if (payload == null){
                        return;
                    }
                    request.send(payload);
                }else if (type == 1){
                    request.connect();
                }else if (type == 2){
                    request.disconnect();
                }else if (type == 3){
                    request.release();
                }
            } finally {
                // Clearing the fields before pooling keeps a reused task from acting on a previous
                // request and releases the state machine.
                request = null;
                payload = null;
                recycle();
            }
        }

        public void recycle() {
            pool.offer(this);
        }
    }
}
