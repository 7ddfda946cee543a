package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Lumberjack analytics client (AnalyticsHelper's first sink): keeps the user fields in the
 * Lumberjack prefs that LumberjackDeviceInfo reads, holds the current session, and hands each tracked event to
 * LumberjackTracker, which stores and uploads it.
 */
public class Lumberjack {

    /** The kinds of log AnalyticsHelper sends; the event's "type" is the lower-case name. */
    public enum LogType {
        EVENT, PAGE, TRANSACTION, VAR;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** A session started by startSession: a random id and the start time. */
    public static class LumberjackSession implements Session {
        private final String id = UUID.randomUUID().toString();
        private final long createdAt = System.currentTimeMillis();

        @Override
        public String getId() {
            return id;
        }

        @Override
        public long getCreatedAt() {
            return createdAt;
        }
    }

    private static Lumberjack instance;

    private final String appName;
    private final LumberjackTracker tracker;
    private final LumberjackDeviceInfo deviceInfo;
    private Session session;

    private Lumberjack(Context context, String appName) {
        this.appName = appName;
        this.tracker = LumberjackTracker.getInstance(context);
        this.deviceInfo = new LumberjackDeviceInfo(context.getApplicationContext());
    }

    public static synchronized void init(Context context, String appName) {
        if (instance == null) {
            instance = new Lumberjack(context.getApplicationContext(), appName);
        }
    }

    public static synchronized Lumberjack getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lumberjack.init was not called");
        }
        return instance;
    }

    public String getAppName() {
        return appName;
    }

    public void setUserId(String userId) {
        deviceInfo.prefs.putString("user_id", userId);
        deviceInfo.setNickname(userId);
    }

    /** Stored as the age in years; 0 (unknown) stays 0. */
    public void setBirthYear(int birthYear) {
        deviceInfo.setAge(birthYear > 0 ? Calendar.getInstance().get(Calendar.YEAR) - birthYear : 0);
    }

    public void setGender(LumberjackDeviceInfo.Gender gender) {
        deviceInfo.setGender(gender.getIndex());
    }

    public void setEmail(String email) {
        deviceInfo.setEmail(email);
    }

    /** Starts a new session unless one is running (a paused one resumes). */
    public synchronized void startSession(Activity activity) {
        if (session == null) {
            session = new LumberjackSession();
        }
    }

    /**
     * Uploads what is stored; finish ends the session, so the next start begins a new one, while a
     * pause keeps it.
     */
    public synchronized void endSession(Activity activity, boolean finish) {
        tracker.flush();
        if (finish) {
            session = null;
        }
    }

    /** params alternate key, value (AnalyticsHelper's form); they become the event's data. */
    public synchronized void track(LogType type, String event, String parent, Object... params) throws JSONException {
        JSONObject data = new JSONObject();
        if (params != null) {
            if (params.length % 2 != 0) {
                throw new IllegalArgumentException("params must be pair");
            }
            for (int i = 0; i < params.length; i += 2) {
                data.put(String.valueOf(params[i]), params[i + 1] == null ? "" : params[i + 1]);
            }
        }
        if (session == null) {
            session = new LumberjackSession();
        }
        tracker.track(new LumberjackTracker.TrackingEvent(type.getName(), event, parent, data, session));
    }

    public void flush() {
        tracker.flush();
    }
}
