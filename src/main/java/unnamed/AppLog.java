package unnamed;

/** The same log helper as {@link Logger2}, under the name part of the code imports it by. */
public final class AppLog extends Logger2 {
    private AppLog() {
    }
}
