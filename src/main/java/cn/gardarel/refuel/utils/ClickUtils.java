/*
 * Two independent throttles for click handlers. Each keeps its last accepted time in a static
 * field shared across the whole process, and synchronized keeps the check and the update of that
 * time together.
 */
package cn.gardarel.refuel.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtils {
    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static final long FAST_CLICK_INTERVAL = 1000;
    private static long sLastDoubleClickTime;
    private static long sLastFastClickTime;

    /** 距上次点击不到500ms返回true（这次点击应忽略） */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks update the time, and 0 means nothing accepted yet. With taps at 0,
        // 300 and 600 ms, the tap at 300 is rejected and the tap at 600 is accepted, because it is
        // 600 ms after the last accepted one.
        if (sLastDoubleClickTime != 0 && now - sLastDoubleClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        sLastDoubleClickTime = now;
        return false;
    }

    /** 距上次点击不到1秒返回true */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastFastClickTime != 0 && now - sLastFastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastFastClickTime = now;
        return false;
    }
}
