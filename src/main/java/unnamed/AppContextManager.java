package unnamed;

import android.content.Context;

/**
 * The application context for the SDK copies that report without one at hand (EventPayload): the
 * one the application registers in AppContextHolder.
 */
public final class AppContextManager {
    public static final AppContextManager INSTANCE = new AppContextManager();

    public static AppContextManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        Context context = AppContextHolder.context;
        return context != null ? context.getApplicationContext() : null;
    }
}
