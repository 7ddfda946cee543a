package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored lock screen switch and its suspension, set through AdIdManager and read by
 * DeviceIdProvider.isLockScreenEnabled.
 */
final class LockScreenState {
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
}
