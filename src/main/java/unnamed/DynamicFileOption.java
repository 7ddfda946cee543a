package unnamed;

/** The dynamic-file option the server set for this device (sent with click reports); 0 when unset. */
public final class DynamicFileOption {
    public static final DynamicFileOption instance = new DynamicFileOption();

    private static final String KEY = "csld_dynamic_file_option";

    private DynamicFileOption() {
    }

    public int getOption() {
        PreferenceStore prefs = AppPrefs.getPrefs();
        return prefs == null ? 0 : prefs.getInt(KEY, 0);
    }

    public void setOption(int option) {
        AppPrefs.getPrefs().putInt(KEY, option);
    }
}
