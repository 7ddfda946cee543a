package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.quatavo.MainApplication;

/**
 * Lock screen switches read by the lock screen service, its receiver and the trampoline activities, and the
 * one place that brings up LockScreenActivity.
 */
public final class LockScreenSettings {
    public static final String TAG = "LockScreenSettings";

    /** The package whose lock screen this is (the app itself). */
    public static String lockScreenPackage = "com.braroto.moves";

    private static volatile boolean screenOn = true;

    private LockScreenSettings() {
    }

    public static Context getAppContext() {
        MainApplication app = MainApplication.getInstance();
        return app == null ? null : app.getApplicationContext();
    }

    /** The user's lock screen switch (stored on, not suspended). */
    public static boolean isLockScreenEnabled() {
        Context context = getAppContext();
        return context != null && DeviceIdProvider.isLockScreenEnabled(context);
    }

    /** The service runs in the foreground whenever the lock screen is on. */
    public static boolean isForegroundEnabled() {
        return isLockScreenEnabled();
    }

    /** The time until which the user suspended the lock screen (0: not suspended); it shows only after it. */
    public static long getLastShownTime() {
        return AppPrefs.getSuspendLockscreenUntil();
    }

    /** Suspended until the next reboot. */
    public static boolean isLockScreenSuppressed() {
        return AppPrefs.isSuspendLockscreenUntilReboot();
    }

    /** Any suspension in force: until reboot, or until a time still ahead. */
    public static boolean isSuppressed() {
        return isLockScreenSuppressed() || System.currentTimeMillis() <= getLastShownTime();
    }

    public static void setScreenOn(boolean on) {
        screenOn = on;
    }

    public static boolean isScreenOn() {
        return screenOn;
    }

    /** Brings up the lock screen over whatever runs now. */
    public static void showLockScreen() {
        Context context = getAppContext();
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, LockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    /** The timed showing is due: note when, and show the lock screen if it may show. */
    public static void screenTimeout(Context context) {
        ScreenTimingConfig config = ScreenTimingConfig.getInstance(context);
        config.setLastShownMillis(System.currentTimeMillis());
        if (isLockScreenEnabled() && !isSuppressed()) {
            showLockScreen();
        }
    }

    /** A landing opened from the lock screen asked for the lock screen to unlock (pause its ads and widgets). */
    public static void notifyUnlockRequested() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LockScreenActivity lockScreen = LockScreenActivity.getInstance();
            if (lockScreen != null) {
                lockScreen.unlock();
            }
        });
    }

    /** Notes that the lock screen service was started (read back by the timing config). */
    public static void markServiceStarted(Context context) {
        ScreenTimingConfig.getInstance(context).setServiceStartedMillis(System.currentTimeMillis());
    }
}
