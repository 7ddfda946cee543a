/*
 * Saves and reads one session id string in a private SharedPreferences file; loadSessionId returns
 * null until saveSessionId has stored a value.
 */
package unnamed;

import android.content.Context;

/** Keeps the current session id of AppSession in the SDK's preferences. */
public final class SessionStore {
    private static final String PREFS = "app_session";
    private static final String KEY_SESSION_ID = "session_id";

    private SessionStore() {
    }

    public static void saveSessionId(Context context, String session) {
        // apply writes to disk in the background, but a later load in the same process already
        // sees the new value from the in-memory preferences cache.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SESSION_ID, session).apply();
    }

    public static String loadSessionId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SESSION_ID, null);
    }
}
