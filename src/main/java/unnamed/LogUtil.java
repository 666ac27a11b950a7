/*
 * Writes debug, verbose and error logs only when the debug flag is on. Each entry is tagged with
 * the shared prefix plus an optional module tag, and callerTrace appends the calling frame and the
 * frame that called it. callerTrace uses findCallerIndex to skip LogUtil's own frames and
 * simpleClassName to shorten class names.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具，Debug模式下才打印
 */
public final class LogUtil {

    /**
     * Read once when the class loads; as a final field it cannot change afterwards.
     */
    public static final  boolean DEBUG_ENABLED = ServerConfig.debugMode; //是否开启打印日志
    public static String logTag = "mfhcd";

    /**
     * 打印（调试）日志
     */
    public static void logDebug(String moduleTag, String msg) {
        if (DEBUG_ENABLED) {
            // logDebug("Pay", "x") logs under tag "mfhcd-Pay"; an empty module tag gives "mfhcd",
            // and a blank one drops the dash but keeps its spaces.
            String separator = moduleTag != null && moduleTag.trim().length() != 0 ? "-" : "";
            Log.d(logTag + separator + moduleTag, msg + callerTrace());
        }
    }

    /**
     * 打印（调试）日志
     */
    public static void logDebug(String msg) {
        // Going through the two-argument form adds one more LogUtil frame, which findCallerIndex
        // skips along with the rest.
        logDebug("", msg);
    }

    /**
     * 打印详细(详细)日志消息
     */
    public static void logVerbose(String msg) {
        logVerbose("", msg);
    }

    /**
     * 打印(错误）日志
     */
    public static void logError(String moduleTag, String msg) {
        if (DEBUG_ENABLED) {
            String separator = moduleTag != null && moduleTag.trim().length() != 0 ? "-" : "";
            Log.e(logTag + separator + moduleTag, msg + callerTrace());
        }
    }

    /**
     * 打印详细(详细)日志消息
     */
    public static void logVerbose(String moduleTag, String msg) {
        if (DEBUG_ENABLED) {
            String separator = moduleTag != null && moduleTag.trim().length() != 0 ? "-" : "";
            Log.v(logTag + separator + moduleTag, msg + callerTrace());
        }
    }

    /**
     * 取得调用者的栈Trace
     */
    public static String callerTrace() {
        try {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            int idx = findCallerIndex(stack);
            int rem = 2;
            // Clamps the count when fewer than two frames follow the index, so the loop asks for
            // no more frames than the stack has.
            if (idx + rem > stack.length) {
                rem = stack.length - idx - 1;
            }
            StringBuilder builder = new StringBuilder();
            String pre = "    ";
            // Counting down prints the outer frame first and the direct caller last, each line
            // indented four more spaces; with idx 4 this prints frames 6 then 5.
            for (; rem > 0; rem--) {
                int frame = rem + idx;
                if (frame < stack.length) {
                    builder.append("\n").append(pre)
                            .append(simpleClassName(stack[frame].getClassName())).append(".")
                            .append(stack[frame].getMethodName()).append(" ").append("(")
                            .append(stack[frame].getFileName()).append(":")
                            .append(stack[frame].getLineNumber()).append(")");
                    pre += "    ";
                }
            }
            return builder.toString();
        } catch (Exception e) {
            // Any failure while building the trace is logged as a warning, and the log line gets
            // no trace.
            Log.w(logTag, e);
        }
        return "";
    }

    public static int findCallerIndex(StackTraceElement[] stack) {
        // The scan starts at index 3 and returns the index just before the first frame of another
        // class, the last LogUtil frame found; -1 means every frame from 3 on belongs to LogUtil.
        for (int i = 3; i < stack.length; i++) {
            if (!stack[i].getClassName().equals(LogUtil.class.getName())) {
                return i - 1;
            }
        }
        return -1;
    }

    public static String simpleClassName(String name) {
        // A name with no dot makes lastIndexOf return -1, so it comes back whole; nested classes
        // keep their $ part.
        return name.substring(name.lastIndexOf(".") + 1);
    }
}
