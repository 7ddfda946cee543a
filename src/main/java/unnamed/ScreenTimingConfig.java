/*
 * Process-wide singleton over one private SharedPreferences file. getInstance creates it once,
 * getters read values with fixed defaults, and setters write them back asynchronously with apply.
 * The last-shown time is also cached in a public field, which is loaded at construction and kept
 * in step by setLastShownMillis.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Timing of the lock screen service: its notification id, and the optional timed showing of the lock screen
 * (every intervalMillis between startHour and endHour; an interval of -1 turns it off).
 */
public final class ScreenTimingConfig {
    private static final String PREFS = "lock_screen_timing";
    private static ScreenTimingConfig instance;

    private final SharedPreferences prefs;
    public long lastShownMillis;

    private ScreenTimingConfig(Context context) {
        // The application context keeps the singleton from holding on to an activity passed in.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        lastShownMillis = prefs.getLong("last_shown", 0L);
    }

    public static synchronized ScreenTimingConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenTimingConfig(context);
        }
        return instance;
    }

    public int getNotificationId() {
        // Defaults apply while a key was never written: id 1001, interval -1, and hours 0 to 23.
        return prefs.getInt("notification_id", 1001);
    }

    public long getIntervalMillis() {
        return prefs.getLong("interval", -1L);
    }

    public int getStartHour() {
        return prefs.getInt("start_hour", 0);
    }

    public int getEndHour() {
        return prefs.getInt("end_hour", 23);
    }

    /**
     * All three values go through one editor, so they are applied together.
     */
    public void setSchedule(long intervalMillis, int startHour, int endHour) {
        prefs.edit().putLong("interval", intervalMillis).putInt("start_hour", startHour).putInt("end_hour", endHour).apply();
    }

    public void setLastShownMillis(long millis) {
        lastShownMillis = millis;
        prefs.edit().putLong("last_shown", millis).apply();
    }

    public void setServiceStartedMillis(long millis) {
        prefs.edit().putLong("service_started", millis).apply();
    }

    public long getServiceStartedMillis() {
        return prefs.getLong("service_started", 0L);
    }
}
