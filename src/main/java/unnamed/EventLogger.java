package unnamed;

import android.content.Context;

/**
 * Logs an app event: "action" on the screen or part "category", with key/value params. Events the
 * caller flags go to the analytics event log too.
 */
public final class EventLogger {
    public static final String TAG = Logger2.makeTag(EventLogger.class);

    private static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void log(Context context, EventLog.Category type, String category, String action, boolean track, Object... params) {
        Logger2.debug(TAG, "%s %s/%s %s", type, category, action, AnalyticsHelper.toParamMap(params));
        if (track) {
            AnalyticsHelper.trackEvent(action, category, params);
        }
    }
}
