/*
 * Holds one shared application Context in a static singleton; getContext returns null until init
 * has run with a non-null context.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder2 {
    public static AppContextHolder2 INSTANCE = new AppContextHolder2();
    public Context appContext;

    public static AppContextHolder2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Stores the application context rather than the given one, and a null argument clears it.
        this.appContext = context != null ? context.getApplicationContext() : null;
    }

    public Context getContext() {
        return this.appContext;
    }
}
