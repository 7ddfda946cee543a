package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as the time-deal and lock-screen code read it (milliseconds since the epoch),
 * date checks, and the base of the lock-screen managers that sync from the server (AdManager,
 * AdContentManager): one sync at a time, flagged by syncing under syncLock.
 */
public class TimeUtil2 {
    public final Object syncLock = new Object();
    public boolean syncing;

    public TimeUtil2() {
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

    /** True when date (in the given pattern) lies before now; false for an empty or unreadable date. */
    public static boolean isPastDate(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return false;
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return parsed != null && parsed.getTime() < currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /** The time (ms since the epoch) lies before now. */
    public static boolean isPast(long timeMillis) {
        return timeMillis < currentTimeMillis();
    }

    /** An ad's end date ("yyyy-MM-dd HH:mm:ss") has passed. */
    public static boolean isEndDatePassed(String endDate) {
        return isPastDate(endDate, "yyyy-MM-dd HH:mm:ss");
    }
}
