/*
 * Static helpers that pass a tag, a message and an optional Throwable to the logger from
 * AppManager.getLogger(), fetched anew on each call.
 */
package unnamed;

/**
 * 日志工具类
 */

public class WsLogger {

    public static void logInfo(String tag, String msg) {
        AppManager.getLogger().info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        AppManager.getLogger().error(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AppManager.getLogger().debug(tag, msg);
    }

    public static void logError(String tag, String errorMsg, Throwable e) {
        AppManager.getLogger().error(tag, errorMsg, e);
    }
}
