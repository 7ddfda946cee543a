/*
 * After the base load, registers one PreferenceEntry for every key found in the
 * cash_button_setting shared preferences file, using the key as both names of the entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Set;

public class CashButtonSettingLoader extends SettingLoader {
    public static final String TAG = Logger2.makeTag(CashButtonSettingLoader.class);

    @Override
    public void load(int id) {
        super.load(id);

        migrateAllSettings();
    }

    public final void migrateAllSettings() {
        SharedPreferences oldStore = getContext().getSharedPreferences("cash_button_setting", Context.MODE_MULTI_PROCESS);
        // Copying into a HashMap gives a snapshot of the keys that later writes to the file cannot
        // change mid-loop.
        Set<String> items = new HashMap<>(oldStore.getAll()).keySet();
        Logger2.info(TAG, "all items=%d", items.size());

        for (String key : items) {
            try {
                PreferenceEntry newStore = new PreferenceEntry(getContext(), "cash_button_setting", key, key);
                addPreferenceEntry(newStore);
            }
            catch (Exception ex) {
                Logger2.error(TAG, "error=%s", ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    public CashButtonSettingLoader(Context context) {
        super(context);
    }
}
