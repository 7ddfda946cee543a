package unnamed;

/** Values of the app's preference store that several screens share. */
public final class Preferences {
    private Preferences() {
    }

    /** When the app config was last fetched (ms); 0 when never. */
    public static long getAppConfigUpdatedTime() {
        return AppPrefs.getPrefs().getLong("csld_app_config_updated_time", 0L);
    }

    public static void setAppConfigUpdatedTime(long time) {
        AppPrefs.getPrefs().putLong("csld_app_config_updated_time", time);
    }

    /** The server timestamp of the lock-screen contents last synced; null before the first sync. */
    public static String getContentsTimestamp() {
        return AppPrefs.getPrefs().getString("csld_contents_timestamp", null);
    }

    public static void setContentsTimestamp(String timestamp) {
        AppPrefs.getPrefs().putString("csld_contents_timestamp", timestamp);
    }

    /** How many contents the server has for the current timestamp. */
    public static void setTotalCount(int count) {
        AppPrefs.getPrefs().putInt("csld_contents_total_count", count);
    }

    /** How many contents to keep queued; 0 means no limit. */
    public static int getContentLimit() {
        return AppPrefs.getPrefs().getInt("csld_contents_limit", 0);
    }
}
