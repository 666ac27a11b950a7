package unnamed;

import android.app.Activity;

/**
 * 支付状态推送: opens the socket on which the server pushes the user's payment status, at
 * ServerConfig's socket URL for the current environment followed by the user id, and hands it to
 * AppManager. A socket opened earlier is closed first.
 */
public class PaymentSender {

    /**
     * Tries to connect again up to this many times after a failure or a drop.
     */
    public static int retryCount = 3;

    public WebSocketManager send(Activity activity, String userId) {
        WebSocketConfig config = new WebSocketConfig();
        config.setUrl(ServerConfig.getSocketUrl() + userId);
        config.setRetryCount(retryCount);
        config.setReconnectEnabled(true);
        AppManager.addActivity(activity);
        return AppManager.getInstance().open(config);
    }
}
