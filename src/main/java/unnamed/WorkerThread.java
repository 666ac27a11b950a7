/*
 * Producers call enqueue, which does not block because the queue has no bound. The one run loop
 * takes holders one at a time, so events reach listeners in enqueue order on this thread. Each
 * holder is either a handshake, passed to onHandshake, or a response that processes itself against
 * its listener.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * One daemon thread that hands the queued socket events to their listener in order, then returns
 * each holder to its pool.
 */
public class WorkerThread extends Thread {

    public final LinkedBlockingQueue<RequestDispatcher.RequestHolder> queue = new LinkedBlockingQueue<>();

    public WorkerThread() {
        super("WsWorkerThread");
        // The thread is a daemon, so a take that is still waiting does not keep the JVM alive.
        setDaemon(true);
    }

    public void enqueue(RequestDispatcher.RequestHolder holder) {
        queue.offer(holder);
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            RequestDispatcher.RequestHolder holder;
            try {
                holder = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                ConnectionContext context = (ConnectionContext) holder.connection;
                if (holder.isHandshake) {
                    holder.eventListener.onHandshake(holder.handshake, context);
                } else {
                    holder.responseHandler.process(holder.eventListener, context);
                }
            } catch (RuntimeException e) {
                WsLogger.logError("WSWorkerThread", "事件分发失败", e);
            } finally {
                holder.eventListener = null;
                holder.connection = null;
                holder.handshake = null;
                holder.responseHandler = null;
                RequestDispatcher.RequestHolder.recycle(holder);
            }
        }
    }
}
