package unnamed;

import android.util.Log;

public class AndroidLogger implements Logger {
    
    /**
     * Logs at level {@link Log#ERROR}.
     *
     * @param tag     tag
     * @param content content
     */
    @Override
    public void error(final String tag, final String content) {
        Log.e(tag, content);
    }
    
    /**
     * Logs at level {@link Log#DEBUG}.
     *
     * @param tag     tag
     * @param content content
     */
    @Override
    public void debug(final String tag, final String content) {
        Log.d(tag, content);
    }
    
    /**
     * Logs at level {@link Log#INFO}.
     *
     * @param tag     tag
     * @param content content
     */
    @Override
    public void info(final String tag, final String content) {
        Log.i(tag, content);
    }
    
    /**
     * Logs at level {@link Log#ERROR}.
     *
     * @param tag     tag
     * @param content content
     * @param tr      {@link Throwable}
     */
    @Override
    public void error(final String tag, final String content, final Throwable tr) {
        Log.e(tag, content, tr);
    }
}
