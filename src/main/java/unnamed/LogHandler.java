package unnamed;

/**
 * Receiver of the animation library's log messages.
 */
public interface LogHandler {
    void debug(String message);

    void error(String message, Throwable e);

    void warn(String message);

    void warnOnce(String message, Throwable e);
}
