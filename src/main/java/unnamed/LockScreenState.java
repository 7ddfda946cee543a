package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored lock screen switch and its suspension, set through AdIdManager and read by
 * DeviceIdProvider.isLockScreenEnabled; and the live state of the lock screen activity in this
 * process (created, in front, dismissed, stopped, a call ringing over it).
 */
public final class LockScreenState {
    static final String PREFS = "lock_screen_state";
    static final String KEY_ENABLED = "enabled";
    static final String KEY_SUSPEND_UNTIL = "suspend_until";
    static final String KEY_SUSPEND_UNTIL_REBOOT = "suspend_until_reboot";

    private LockScreenState() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** On, not suspended until reboot, and past any suspension time. */
    static boolean isActive(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences p = prefs(context);
        return p.getBoolean(KEY_ENABLED, false)
                && !p.getBoolean(KEY_SUSPEND_UNTIL_REBOOT, false)
                && System.currentTimeMillis() >= p.getLong(KEY_SUSPEND_UNTIL, 0L);
    }

    private enum Stage { NONE, CREATED, DISMISSED, STOPPED }

    private static volatile Stage stage = Stage.NONE;
    private static volatile boolean enabled;
    private static volatile boolean foreground;
    private static volatile boolean inCall;

    /** The lock screen activity was created: it is shown from now on. */
    public static void onActivityCreated() {
        stage = Stage.CREATED;
        enabled = true;
    }

    /** The lock screen was dismissed (unlocked or left for another screen). */
    public static void dismiss() {
        stage = Stage.DISMISSED;
    }

    /** The lock screen finished. */
    public static void stop() {
        stage = Stage.STOPPED;
        foreground = false;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static boolean isForeground() {
        return foreground;
    }

    /** Created and neither dismissed nor finished. */
    public static boolean isAlive() {
        return stage == Stage.CREATED;
    }

    /** Shown and not switched off. */
    public static boolean isActive() {
        return enabled && isAlive();
    }

    public static void setInCall() {
        inCall = true;
    }

    public static void setNotInCall() {
        inCall = false;
    }

    public static boolean isInCall() {
        return inCall;
    }

    /** For logs, e.g. "CREATED foreground". */
    public static String getStateLabel() {
        return stage + (foreground ? " foreground" : " background") + (enabled ? "" : " disabled")
                + (inCall ? " in-call" : "");
    }
}
