/*
 * Log handler whose warnings are deduplicated by message text. warnOnce records each message in a
 * static set shared by all instances and returns early for one it has already seen.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class LogOnce implements LogHandler {

    public static final Set<String> onceMessages = new HashSet<String>();

    @Override
    public void debug(String message) {
        logDebug(message, null);
    }

    public void logDebug(String message, Throwable e) {
        boolean enabled = InterpolatorGate.enabled;
    }

    @Override
    public void error(String message, Throwable e) {
        boolean enabled = InterpolatorGate.enabled;
    }

    @Override
    public void warn(String message) {
        warnOnce(message, null);
    }

    @Override
    public void warnOnce(String message, Throwable e) {
        if (onceMessages.contains(message)) {
            return;
        }
        onceMessages.add(message);
    }

}
