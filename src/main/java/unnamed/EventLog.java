package unnamed;

/** The kinds of app events the lock screen and its ads log (EventLogger). */
public final class EventLog {
    private EventLog() {
    }

    /** Where an event comes from: the app's own (client) screens. */
    public enum Category {
        COMMON_CLIENT
    }
}
