package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Daily exposure counters of the lock screen ads (MainService.checkExposures, run every hour at
 * minute 0, Asia/Seoul time). The counters and the exposure filters AdManager keeps are lifted
 * once a day, on the 00:00 check.
 */
public class ExposureManager {
    private static final String PREFS = "exposure_manager";
    private static volatile ExposureManager instance;

    /** The counters kept per day. */
    public enum Bucket {
        EXPOSURES_ALL("exposures_all"),
        EXPOSURES_HGH_PRIO("exposures_high_priority"),
        LOWER_EXPOSURES("lower_exposures"),
        CONTENTS("contents");

        private final String key;

        Bucket(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private final SharedPreferences prefs;

    private ExposureManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** null while no application context is known yet. */
    public static ExposureManager getInstance() {
        if (instance == null) {
            Context context = AdIdManager.getContext();
            if (context == null) {
                return null;
            }
            synchronized (ExposureManager.class) {
                if (instance == null) {
                    instance = new ExposureManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public int getCount(Bucket bucket) {
        return prefs.getInt(bucket.getKey(), 0);
    }

    public void setCount(Bucket bucket, int count) {
        prefs.edit().putInt(bucket.getKey(), count).apply();
    }

    public void increment(Bucket bucket) {
        setCount(bucket, getCount(bucket) + 1);
    }

    private static boolean isDailyReset(int hour, int minute) {
        return hour == 0 && minute == 0;
    }

    /** The high-priority limit is lifted on the daily reset (whatever the count). */
    public boolean isExposureExceeded(int hour, int minute, int count) {
        return isDailyReset(hour, minute);
    }

    /** The lower-priority limit is lifted on the daily reset (whatever the count). */
    public boolean isLowerExceeded(int hour, int minute, int count) {
        return isDailyReset(hour, minute);
    }

    /** The contents limit is lifted on the daily reset. */
    public boolean isContentsExceeded(int hour, int minute) {
        return isDailyReset(hour, minute);
    }

    /** Drops the exposure filters (type 2) AdManager keeps. */
    public void clearAllExposures() {
        AdManager.getInstance().clearExposureFilters();
    }

    /** Drops the lower exposure filters (type 3) AdManager keeps. */
    public void clearLowerExposures() {
        AdManager.getInstance().clearClickFilters();
    }
}
