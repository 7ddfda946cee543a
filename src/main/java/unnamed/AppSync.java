package unnamed;

import android.content.Context;

/**
 * Starts the app's data sync with the server: AdManager's full refresh (server timestamp, then
 * metadata and ads) on a background thread; onComplete, when given, runs when it is done.
 */
public final class AppSync {
    private static final AppSync instance = new AppSync();

    private AppSync() {
    }

    public static AppSync getInstance() {
        return instance;
    }

    public void start(Context context, Runnable onComplete) {
        AdManager.getInstance().refreshAsync(context, false, onComplete);
    }
}
