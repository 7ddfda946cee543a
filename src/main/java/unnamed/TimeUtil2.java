package unnamed;

/** The current time as the time-deal and lock-screen code read it (milliseconds since the epoch). */
public final class TimeUtil2 {
    private TimeUtil2() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long currentTime() {
        return currentTimeMillis();
    }
}
