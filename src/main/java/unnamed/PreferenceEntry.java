/*
 * Moves a single value from a private SharedPreferences file to a target store under a new key,
 * keeping its stored type, then deletes it from the source.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * One entry of an old SharedPreferences file (file, key) to be moved into a settings store under newKey
 * (the shape of Tray's SharedPreferencesImport).
 */
public class PreferenceEntry {
    private final SharedPreferences source;
    private final String key;
    private final String newKey;

    public PreferenceEntry(Context context, String file, String key, String newKey) {
        this.source = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        this.key = key;
        this.newKey = newKey;
    }

    @SuppressWarnings("unchecked")
    void moveTo(SharedPreferences target) {
        // Reads the whole map so the value's stored type can be checked; typed getters would need
        // that type known beforehand.
        Map<String, ?> all = source.getAll();
        // An absent key does nothing, so a second call after a move changes nothing.
        if (!all.containsKey(key)) return;
        Object value = all.get(key);
        SharedPreferences.Editor editor = target.edit();
        if (value instanceof String) editor.putString(newKey, (String) value);
        else if (value instanceof Integer) editor.putInt(newKey, (Integer) value);
        else if (value instanceof Long) editor.putLong(newKey, (Long) value);
        else if (value instanceof Float) editor.putFloat(newKey, (Float) value);
        else if (value instanceof Boolean) editor.putBoolean(newKey, (Boolean) value);
        else if (value instanceof Set) editor.putStringSet(newKey, (Set<String>) value);
        editor.apply();
        // Removal comes after the target write is queued, so the value reaches the target before
        // it leaves the source.
        source.edit().remove(key).apply();
    }
}
