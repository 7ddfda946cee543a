package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers in the default time zone (DateFormatter's truncateToDay and isSameDay).
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /**
     * Clears every field below the given one: DAY_OF_MONTH gives local midnight of that day,
     * HOUR_OF_DAY the start of the hour.
     */
    public static Date truncate(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.MILLISECOND, 0);
        if (field == Calendar.SECOND) return c.getTime();
        c.set(Calendar.SECOND, 0);
        if (field == Calendar.MINUTE) return c.getTime();
        c.set(Calendar.MINUTE, 0);
        if (field == Calendar.HOUR_OF_DAY || field == Calendar.HOUR) return c.getTime();
        c.set(Calendar.HOUR_OF_DAY, 0);
        if (field == Calendar.MONTH) c.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.YEAR) c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTime();
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.ERA) == c2.get(Calendar.ERA)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
