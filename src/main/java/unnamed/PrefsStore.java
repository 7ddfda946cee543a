/*
 * Wraps one app-private SharedPreferences file with synchronized int and String getters and
 * setters. Getters fall back to the given default rather than throwing when a key holds another
 * type, and setters write through apply().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public SharedPreferences prefs;

    public PrefsStore(Context context, String prefName) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public synchronized int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public synchronized int getIntOrDefault(String key, int defVal) {
        int value;
        try {
            // A key stored with another type, such as a String under this key, makes getInt throw
            // ClassCastException. That exception is swallowed, so the caller gets defVal;
            // getString below does the same.
            value = prefs.getInt(key, defVal);
        } catch (ClassCastException e) {
            value = defVal;
        }
        return value;
    }

    public synchronized String getString(String key) {
        return getStringOrDefault(key, null);
    }

    public synchronized String getStringOrDefault(String key, String defVal) {
        String value;
        try {
            value = prefs.getString(key, defVal);
        } catch (ClassCastException e) {
            value = defVal;
        }
        return value;
    }

    public synchronized void putInt(String key, int value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following get sees the value even before it is persisted.
        prefs.edit().putInt(key, value).apply();
    }

    public synchronized void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

}
