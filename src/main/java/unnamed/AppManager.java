package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付页面与推送连接管理: the payment screens that opened the status socket, the socket itself
 * (one at a time) and the module's logger.
 */
public class AppManager {

    public static AppManager instance;
    public static Logger logger = new AndroidLogger();
    public static final List<Activity> activities = new ArrayList<>();

    public WebSocketManager socket;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes the socket opened before, then opens one with this configuration.
     */
    public synchronized WebSocketManager open(WebSocketConfig config) {
        closeSocket();
        socket = new WebSocketManager(config, new WsConnector(), new RequestDispatcher());
        return socket;
    }

    /**
     * Attaches a callback to the open socket; without a socket there is nothing to hear.
     */
    public synchronized void dispatch(Callback callback) {
        if (socket != null) {
            socket.addListener(callback);
        }
    }

    public synchronized void closeSocket() {
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * Closes the status socket and every tracked payment screen.
     */
    public void finishAllActivities() {
        closeSocket();
        List<Activity> copy;
        synchronized (AppManager.class) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
