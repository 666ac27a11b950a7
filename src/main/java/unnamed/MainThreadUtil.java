/*
 * Posts Runnables to the main thread through one Handler on the main looper, created on first use,
 * and reports whether the caller is already on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务工具类
 *
 */
public class MainThreadUtil {

    public static Handler mainHandler;

    public static void postToMain(Runnable runnable) {
        ensureMainHandler();
        mainHandler.post(runnable);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }
}
