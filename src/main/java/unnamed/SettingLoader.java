package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A versioned settings store (the shape of Tray's TrayPreferences): the first construction at a new version runs
 * load(version) once; addPreferenceEntry moves one entry of an old SharedPreferences file into this store.
 */
public class SettingLoader {
    public static final int VERSION = 1;
    private static final String STORE = "setting_loader";
    private static final String VERSION_KEY = "__version";

    private final Context context;
    private final SharedPreferences store;

    public SettingLoader(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        if (store.getInt(VERSION_KEY, 0) < VERSION) {
            load(VERSION);
        }
    }

    public Context getContext() {
        return context;
    }

    /** Runs once per version; the base records the version loaded. */
    public void load(int id) {
        store.edit().putInt(VERSION_KEY, id).apply();
    }

    public void addPreferenceEntry(PreferenceEntry entry) {
        entry.moveTo(store);
    }
}
