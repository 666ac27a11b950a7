/*
 * Logging contract: info, debug and error take a message and a proposerNo, and one error overload
 * adds a Throwable.
 */
package unnamed;

/**
 * logger接口
 *
 */

public interface Logger {
    void info(String msg, String proposerNo);

    void error(String msg, String proposerNo);

    void debug(String msg, String proposerNo);

    void error(String msg, String proposerNo, Throwable t);
}
