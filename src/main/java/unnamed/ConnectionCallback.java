package unnamed;

/**
 * 重连管理: drives (re)connecting a socket and hears how each try ends.
 */
public interface ConnectionCallback {

    /**
     * True while a (re)connect run is going on.
     */
    boolean isActive();

    /**
     * Starts a (re)connect run unless one is going on.
     */
    void onDisconnected();

    /**
     * The socket connected: ends the run.
     */
    void onConnected();

    /**
     * One try failed (null when the socket dropped).
     */
    void onError(Throwable throwable);

    /**
     * Told how a run ended.
     */
    interface ConnectionStateListener {
        /**
         * Every try failed.
         */
        void onDisconnected();

        void onConnected();
    }
}
