package unnamed;

public final class TimeUtil {
    
    /**
     * Monotonic nanoseconds. Only the difference between two readings means anything, not the
     * value itself.
     */
    public static long elapsedNanos() {
        return System.nanoTime();
    }

    /** The device's current time in epoch milliseconds. */
    public static long getDeviceDate() {
        return System.currentTimeMillis();
    }
}
