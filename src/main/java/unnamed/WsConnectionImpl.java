package unnamed;

/**
 * 重连: a run of up to retryCount + 1 connect tries, one at a time, each given the connect
 * timeout to succeed, 1 s apart. The state listener hears whether the run ended connected or not.
 */
public class WsConnectionImpl implements ConnectionCallback {

    public static final long RETRY_DELAY_MS = 1000;

    public final WebSocketManager manager;
    public final ConnectionStateListener stateListener;
    public final Object lock = new Object();
    public volatile boolean active = false;
    public volatile boolean connected = false;
    /**
     * Set when a try has ended (connected or failed).
     */
    public boolean tryEnded = false;
    /**
     * Counts the runs; a run whose number is no longer current stops. Once connected the run ends
     * at once (not active), so a drop right after is told to the listeners as a drop, not taken
     * for a failed try.
     */
    public volatile int run = 0;

    public WsConnectionImpl(WebSocketManager manager, ConnectionStateListener stateListener) {
        this.manager = manager;
        this.stateListener = stateListener;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void onDisconnected() {
        final int myRun;
        synchronized (lock) {
            if (active) {
                return;
            }
            active = true;
            connected = false;
            myRun = ++run;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runTries(myRun);
            }
        }, "WsReconnect");
        thread.setDaemon(true);
        thread.start();
    }

    public void runTries(int myRun) {
        WebSocketConfig options = WebSocketManager.optionsOf(manager);
        int tries = Math.max(0, options.getRetryCount()) + 1;
        long timeoutMs = Math.max(1, options.getConnectTimeout()) * 1000L;
        for (int i = 0; i < tries && run == myRun && !WebSocketManager.isManualClose(manager); i++) {
            synchronized (lock) {
                tryEnded = false;
            }
            WsLogger.logDebug("WSManager", "开始第" + (i + 1) + "次连接");
            manager.connectOrNotify();
            synchronized (lock) {
                long end = System.currentTimeMillis() + timeoutMs;
                while (!tryEnded && !connected && System.currentTimeMillis() < end) {
                    try {
                        lock.wait(Math.max(1, end - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        active = false;
                        return;
                    }
                }
                if (run != myRun) {
                    return;
                }
                if (connected) {
                    active = false;
                    stateListener.onConnected();
                    return;
                }
            }
            try {
                Thread.sleep(RETRY_DELAY_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        synchronized (lock) {
            if (run != myRun) {
                return;
            }
            active = false;
            if (connected) {
                stateListener.onConnected();
                return;
            }
        }
        stateListener.onDisconnected();
    }

    @Override
    public void onConnected() {
        synchronized (lock) {
            connected = true;
            tryEnded = true;
            active = false;
            lock.notifyAll();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        synchronized (lock) {
            connected = false;
            tryEnded = true;
            lock.notifyAll();
        }
    }
}
