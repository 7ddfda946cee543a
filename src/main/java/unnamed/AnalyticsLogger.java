package unnamed;

/**
 * The analytics calls under the names the screens use; the work is done by AnalyticsHelper
 * (events "page::name::event", pages "page::page", key/value parameters).
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void trackEvent(String name, String page, Object... params) {
        AnalyticsHelper.trackEvent(name, page, params);
    }

    public static void trackPage(String page, Object... params) {
        AnalyticsHelper.trackPage(page, params);
    }

    /**
     * An event with or without its page: after the name, an odd number of arguments starts with
     * the page ("btn_back", page, k, v), an even number is only key/value pairs.
     */
    public static void logEvent(String name, Object... params) {
        if (params.length % 2 == 1) {
            Object[] rest = new Object[params.length - 1];
            System.arraycopy(params, 1, rest, 0, rest.length);
            AnalyticsHelper.trackEvent(name, String.valueOf(params[0]), rest);
        } else {
            AnalyticsHelper.logFirebaseEvent(name, null, params);
        }
    }

    public static void logPageEvent(String name, String page, Object... params) {
        AnalyticsHelper.trackEvent(name, page, params);
    }

    public static void logPageEventWithParam(String name, String page, Object... params) {
        AnalyticsHelper.trackEvent(name, page, params);
    }

    public static void sendClickEvent(String name, String page) {
        AnalyticsHelper.trackEvent(name, page);
    }

    public static void logScreen(String page, Object... params) {
        AnalyticsHelper.trackPage(page, params);
    }

    public static void logScreenView(String page, Object... params) {
        AnalyticsHelper.trackPage(page, params);
    }

    public static String buildScreenName(Object... components) {
        return AnalyticsHelper.buildScreenName(components);
    }

    public static void log(String message) {
        AnalyticsHelper.logMessage(message);
    }

    /** The stored user changed: the analytics user properties are set again. */
    public static void onUserChanged() {
        AnalyticsHelper.updateUserInfo();
    }
}
