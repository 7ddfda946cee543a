/*
 * Acquires and releases a device wake lock kept in one static field. Each acquire call creates a
 * new lock and overwrites that field, so releaseWakeLock acts only on the most recent lock.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHelper {

    public static PowerManager.WakeLock wakeLock;

    /**
     * The flags hold a full wake lock that also turns the screen on when acquired;
     * ON_AFTER_RELEASE keeps it lit briefly after release.
     */
    public static void acquireWakeLock(Context context, long timeoutMillis) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                context.getClass().getName());
        // A timeout of zero or less holds the lock until releaseWakeLock.
        if (timeoutMillis > 0) {
            wakeLock.acquire(timeoutMillis);
        } else {
            wakeLock.acquire();
        }
    }

    /**
     * A partial lock keeps only the CPU running, with no timeout.
     */
    public static void acquireDefaultWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                context.getClass().getName());
        wakeLock.acquire();
    }

    public static void releaseWakeLock() {
        // Does nothing if no lock was acquired, or if it was already released or has timed out.
        if (wakeLock == null) return;
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
