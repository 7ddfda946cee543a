package unnamed;

import android.content.Context;

/** The app's own preference file ("AppPreferences"), read and written through AppPrefs. */
public class AppPreferenceStore extends PreferenceStore {
    public AppPreferenceStore(Context context) {
        super(context, "AppPreferences", 1);
    }
}
