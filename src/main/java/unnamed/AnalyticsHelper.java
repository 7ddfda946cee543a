/*
 * Static entry point that sends app analytics to Lumberjack, Firebase Crashlytics and Firebase
 * Analytics. The track methods build an event name from a page and a name, send it to Lumberjack
 * when AppConfigStore2 enables logging, always add a Crashlytics log line, and send a Firebase
 * event when Firebase logging is enabled. init must run first: it stores the application Context
 * that updateUserInfo reads, and lastUserInfoUpdate lets refreshUserInfoIfStale redo that work
 * only when the last success fell on another day. Helpers turn class names into snake_case screen
 * names and alternating key/value arguments into Bundles or maps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quatavo.MainApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.model.UserProfile;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsHelper {
    public static final String TAG = Logger2.tag(AnalyticsHelper.class);
    public static Context appContext = null;
    /**
     * Set only when updateUserInfo finds a profile with a nickname; it stays null otherwise, so
     * each refresh call retries.
     */
    public static Date lastUserInfoUpdate = null;

    /**
     * All four setters share one try, so if one throws, the ones after it are skipped and the
     * error is only logged.
     */
    public static synchronized void clearUserInfo() {
        try {
            Lumberjack.getInstance().setUserId("");
            Lumberjack.getInstance().setBirthYear(0);
            Lumberjack.getInstance().setGender(LumberjackDeviceInfo.Gender.UNKNOWN);
            Lumberjack.getInstance().setEmail("");
        } catch (Exception e) {
            Logger2.error(TAG, "Lumberjack clear user info error=%s", e.getMessage());
        }
    }

    /**
     * Inserts an underscore between a lowercase letter and the run of capitals after it, then
     * lowercases in the root locale: "MainHome" gives "main_home", and "myURLParser" gives
     * "my_urlparser" because the whole run of capitals is one group.
     */
    public static String toSnakeCase(String name) {
        return name.replaceAll("([a-z])([A-Z]+)", "$1_$2").toLowerCase(Locale.ROOT);
    }

    /**
     * Ends the Lumberjack session with true here and with false in pauseSession; errors from
     * either are only logged.
     */
    public static synchronized void finishSession(Activity activity) {
        try {
            Lumberjack.getInstance().endSession(activity, true);
        } catch (Exception e) {
            Logger2.error(TAG, "Lumberjack end session error=%s", e.getMessage());
        }
    }

    public static synchronized void pauseSession(Activity activity) {
        try {
            Lumberjack.getInstance().endSession(activity, false);
        } catch (Exception e) {
            Logger2.error(TAG, "Lumberjack end session error=%s", e.getMessage());
        }
    }

    /**
     * A null map logs the bare message; otherwise the map's text is appended, as in "open :
     * {id=7}".
     */
    public static void logToCrashlytics(String message, Map<String, String> params) {
        if (params == null) {
            FirebaseCrashlytics.getInstance().log(message);
            return;
        }
        FirebaseCrashlytics.getInstance().log(String.format("%s : %s", message, params));
    }

    /**
     * Builds the bundle from the key/value params and adds the parent and the stored user id as
     * "nickname". Any Throwable is logged and recorded in Crashlytics instead of reaching the
     * caller. This includes the IllegalArgumentException that buildBundle raises for an odd count.
     */
    public static void logFirebaseEvent(String event, String parent, Object... params) {
        try {
            Bundle bundle = buildBundle(params);
            if (!TextUtils.isEmpty(parent)) {
                bundle.putString("parent", parent.replace("::", "_"));
            }
            String userId = AppPrefs.getUserId();
            if (userId != null) {
                bundle.putString("nickname", userId);
            }
            // Names over 40 characters are cut to 39 before "fb_" is added. The final name is then
            // cut to 40 characters if still longer.
            if (event.length() > 40) {
                event = event.substring(0, 39);
            }
            // The "::" separators become underscores after the length cut: "home::login::event"
            // becomes "fb_home_login_event".
            String eventName = ("fb_" + event).replace("::", "_");
            if (eventName.length() > 40) {
                eventName = eventName.substring(0, 40);
            }
            FirebaseAnalytics.getInstance(MainApplication.getInstance()).logEvent(eventName, bundle);
        } catch (Throwable throwable) {
            Logger2.error(TAG, "error=%s", throwable.getMessage());
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * Reads the profile from AdIdManager and, only when it has a nickname, copies the nickname,
     * birth year, sex, email and other properties into Lumberjack, Crashlytics and Firebase
     * Analytics. Sex 1 maps to MALE and any other value to FEMALE. It reads appContext, so init
     * must have run.
     */
    public static synchronized void updateUserInfo() {
        try {
            UserProfile userProfile = AdIdManager.getUserProfile();
            if (userProfile != null && userProfile.getNickname() != null) {
                UserProfile currentProfile = AdIdManager.getUserProfile();
                Lumberjack.getInstance().setUserId(userProfile.getNickname());
                Lumberjack.getInstance().setBirthYear(currentProfile.getBirthYear());
                Lumberjack.getInstance().setGender(currentProfile.getSex() == 1 ? LumberjackDeviceInfo.Gender.MALE : LumberjackDeviceInfo.Gender.FEMALE);
                Lumberjack.getInstance().setEmail(currentProfile.getEmail());
                FirebaseCrashlytics.getInstance().setUserId(userProfile.getNickname());
                FirebaseCrashlytics.getInstance().setCustomKey("email", currentProfile.getEmail());
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(appContext);
                instance.setUserId(userProfile.getNickname());
                instance.setUserProperty("nickname", userProfile.getNickname());
                instance.setUserProperty("device_id", DeviceIdProvider.getDeviceId(appContext));
                instance.setUserProperty("age", String.valueOf(userProfile.getAge()));
                instance.setUserProperty("sex", String.valueOf(userProfile.getSex()));
                String rawReferrer = InstallReferrerManager.INSTANCE.getRawReferrer();
                if (rawReferrer != null) {
                    instance.setUserProperty("referrer", rawReferrer.substring(0, Math.min(rawReferrer.length(), 35)));
                }
                if (userProfile.getRegisteredDate() != null) {
                    // The registered date is parsed and written back in the same yyyy-MM-dd
                    // pattern; active_day and alarm_benefit are set only in this branch, when a
                    // registered date exists.
                    instance.setUserProperty("registered_date", DateFormatter.format(DateFormatter.parseDate(userProfile.getRegisteredDate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                    instance.setUserProperty("active_day", String.valueOf(userProfile.getActiveDay()));
                    instance.setUserProperty("alarm_benefit", String.valueOf(AdIdPrefs.getAlarmBenefit()));
                }
                // Stamped only after every property is set; an exception above leaves the old
                // timestamp, so the next refresh tries again.
                lastUserInfoUpdate = new Date();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "Lumberjack set user info error=%s", e.getMessage());
        }
    }

    public static synchronized void init(Context context) {
        try {
            // Keeps the application context rather than the one passed in, and sets it before
            // updateUserInfo, which reads it.
            appContext = context.getApplicationContext();
            Lumberjack.init(context, context.getPackageName());
            updateUserInfo();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public static synchronized void refreshUserInfoIfStale() {
        Date date = lastUserInfoUpdate;
        // Updates when no update has succeeded yet or when the last one fell on another day, as
        // judged by DateFormatter.isSameDay.
        if (date == null || !DateFormatter.isSameDay(date, new Date())) {
            updateUserInfo();
        }
    }

    // Arguments alternate key, value; keys longer than 40 characters are cut.
    public static Bundle buildBundle(Object... pairs) {
        // Null or empty input returns an empty Bundle; an odd count throws
        // IllegalArgumentException before any pair is read.
        Bundle bundle = null;
        if (!(pairs == null || pairs.length <= 0)) {
            bundle = new Bundle();
            if (pairs.length % 2 != 0) {
                throw new IllegalArgumentException("params must be pair");
            }
            String key = null;
            for (Object item : pairs) {
                // A null key means the next item is a key, and key is reset to null after each
                // value. Keys over 40 characters keep their first 39.
                if (key == null) {
                    key = (String) item;
                    if (key.length() > 40) {
                        key = key.substring(0, 39);
                    }
                } else {
                    // Integer, Long, Boolean, Float and Double keep their types; any other
                    // non-null value is cast to String, so any other type throws
                    // ClassCastException.
                    if (item instanceof Integer) {
                        bundle.putInt(key, (Integer) item);
                    } else if (item instanceof Long) {
                        bundle.putLong(key, (Long) item);
                    } else if (item instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) item);
                    } else if (item instanceof Float) {
                        bundle.putFloat(key, (Float) item);
                    } else if (item instanceof Double) {
                        bundle.putDouble(key, (Double) item);
                    } else {
                        String value = item != null ? (String) item : "";
                        // Long strings keep their last 100 characters: a 130-character value keeps
                        // characters 30 to 129.
                        if (value.length() > 100) {
                            value = value.substring(value.length() - 100);
                        }
                        bundle.putString(key, value);
                    }
                    key = null;
                }
            }
        }
        return bundle == null ? new Bundle() : bundle;
    }

    public static Map<String, String> toParamMap(Object... pairs) {
        // Unlike buildBundle, null or empty input returns null rather than an empty map, and
        // logToCrashlytics takes null as no params. Odd counts throw IllegalArgumentException;
        // values use toString with null as "", and a repeated key keeps its last value.
        Map<String, String> map = null;
        if (pairs != null) {
            if (pairs.length > 0) {
                Map<String, String> paramMap = new HashMap();
                if (pairs.length % 2 != 0) {
                    throw new IllegalArgumentException("params must be pair");
                }
                String key;
                if (pairs.length > 0) {
                    key = null;
                    for (Object item : pairs) {
                        if (key != null) {
                            String value;
                            if (item == null) {
                                value = "";
                            } else {
                                value = item.toString();
                            }
                            paramMap.put(key, value);
                            key = null;
                        } else {
                            key = item.toString();
                        }
                    }
                }
                map = paramMap;
            }
        }
        return map;
    }

    /**
     * Removes the suffixes and snake-cases the name with no prefix, so "MainActivity" becomes
     * "main"; on failure an empty string is returned.
     */
    public static String stripComponentSuffix(String name) {
        String joinName;
        String empty = "";
        try {
            joinName = joinName("", name, "Activity", "Fragment", "View");
        } catch (Exception e) {
            joinName = empty;
            Logger2.error(TAG, "Lumberjack parse error=%s", e.getMessage());
        }
        return joinName;
    }

    public static synchronized void startSession(Activity activity) {
        try {
            Lumberjack.getInstance().startSession(activity);
        } catch (Exception e) {
            Logger2.error(TAG, "Lumberjack start session error=%s", e.getMessage());
        }
    }

    /**
     * Crashlytics logging runs whatever the flags say. An odd params count makes toParamMap throw
     * after the Lumberjack call has already run, so the Firebase event is skipped and the error is
     * only logged.
     */
    public static synchronized void track(Lumberjack.LogType type, String event, String parent, Object... params) {
        try {
            if (AppConfigStore2.isLoggingEnabled()) {
                Lumberjack.getInstance().track(type, event, parent, params);
            }
            logToCrashlytics(event, toParamMap(params));
            if (AppConfigStore2.isFirebaseLoggingEnabled()) {
                logFirebaseEvent(event, parent, params);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "Lumberjack track error=%s", e.getMessage());
        }
    }

    /**
     * For name "login" and page "home" this tracks "home::login::event" with parent "home::page";
     * trackTransaction and trackVar differ only in the log type and the last segment.
     */
    public static synchronized void trackEvent(String name, String page, Object... params) {
        String separator = "::";
        track(Lumberjack.LogType.EVENT, page + separator + name + "::event", page + "::page", params);
    }

    public static synchronized void trackPage(String page, Object... params) {
        track(Lumberjack.LogType.PAGE, page + "::page", null, params);
    }

    public static synchronized void trackTransaction(String name, String page, Object... params) {
        String separator = "::";
        track(Lumberjack.LogType.TRANSACTION, page + separator + name + "::transaction", page + "::page", params);
    }

    public static synchronized void trackVar(String name, String page, Object... params) {
        String separator = "::";
        track(Lumberjack.LogType.VAR, page + separator + name + "::var", page + "::page", params);
    }

    /**
     * Joins the snake-cased class names in order with underscores: a HomeActivity and a
     * ListFragment give "home_list". If a component is null, the names built so far are returned.
     */
    public static String buildScreenName(Object... components) {
        String screenName = "";
        try {
            for (Object component : components) {
                screenName = joinName(screenName, component.getClass().getSimpleName(), "Activity", "Fragment", "View");
            }
        } catch (Exception unused) {
        }
        return screenName;
    }

    public static void logScreenView(String screenName, String screenClass) {
        try {
            // Names and classes over 100 characters are cut to their first 99.
            if (screenName.length() > 100) {
                screenName = screenName.substring(0, 99);
            }
            if (screenClass.length() > 100) {
                screenClass = screenClass.substring(0, 99);
            }
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", screenName);
            bundle.putString("screen_class", screenClass);
            FirebaseAnalytics.getInstance(MainApplication.getInstance()).logEvent("screen_view", bundle);
        } catch (Throwable throwable) {
            Logger2.error(TAG, "error=%s", throwable.getMessage());
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * Each suffix is removed wherever it appears, in the given order, not only at the end:
     * "ViewPagerFragment" loses "Fragment" and then "View", and becomes "pager". An empty or null
     * name returns the prefix unchanged, with no separator added.
     */
    public static String joinName(String prefix, String name, String... suffixes) {
        try {
            if (!TextUtils.isEmpty(name)) {
                String separator = "_";
                if (!prefix.isEmpty()) {
                    prefix = prefix + separator;
                }
                for (String suffix : suffixes) {
                    name = name.replace(suffix, "");
                }
                prefix = prefix + toSnakeCase(name);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "Lumberjack parse error=%s", e.getMessage());
        }
        return prefix;
    }

    public static void logMessage(String message) {
        logToCrashlytics(message, null);
    }

    /**
     * Throwing and catching a new Exception gives Crashlytics a non-fatal with the message and
     * this call's stack trace.
     */
    public static void recordNonFatal(String message) {
        try {
            throw new Exception(message);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static <T> String getScreenName(Class<T> cls) {
        return stripComponentSuffix(cls.getSimpleName());
    }

    public static synchronized void flushEvents() {
        try {
            Lumberjack.getInstance().flush();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /** The screen name of an activity, fragment or view: its class name without the component suffix. */
    public static String getScreenName(Object component) {
        return getScreenName(component.getClass());
    }

    // The event calls under the names the screens use: name, page, then key/value pairs.

    public static void logEvent(String name, String page, Object... params) {
        trackEvent(name, page, params);
    }

    public static void logClick(String name, String page, Object... params) {
        trackEvent(name, page, params);
    }

    public static void logView(String name, String page, Object... params) {
        trackEvent(name, page, params);
    }

    public static void logConversion(String name, String page, Object... params) {
        trackTransaction(name, page, params);
    }

    public static void logScreen(String page, Object... params) {
        trackPage(page, params == null ? new Object[0] : params);
    }

    public static void trackScreen(String page, Object... params) {
        trackPage(page, params);
    }

    /**
     * Popups are tracked as pages under their own name, and popup clicks as events with the popup
     * as the page, with no extra params.
     */
    public static void trackPopupView(String popup) {
        trackPage(popup);
    }

    public static void trackPopupClick(String name, String popup) {
        trackEvent(name, popup);
    }
}
