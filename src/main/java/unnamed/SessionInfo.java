package unnamed;

/** The lock-screen session an exposure tracker reports for: how long it lasted, in seconds. */
public class SessionInfo {
    public final int duration;

    public SessionInfo(int duration) {
        this.duration = duration;
    }
}
