package unnamed;

/** Whether the app's debug logging (DebugLog) is on: off unless a debug switch turns it on. */
public final class LogSettings {
    public static volatile boolean enabled = false;

    private LogSettings() {
    }
}
