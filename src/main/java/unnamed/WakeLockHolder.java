package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.stats.WakeLock;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;

/**
 * wakeful service에 대해서 WakeLock 객체를 생성하고 유지한다.
 */
public final class WakeLockHolder {

    /** The wakelock timeout is 60 seconds. */
    public static final long WAKE_LOCK_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(1);

    /** wakeful intent가 처리되는 동안 유지되는 WakeLock. */
    @GuardedBy("WakeLockHolder.syncObject") public static WakeLock wakeLock;

    /**
     * Guards wakeLock and the wakeful extra; every public method that changes either one holds it.
     */
    public static final Object LOCK = new Object();

    @GuardedBy("WakeLockHolder.syncObject")
    public static void createWakeLock(Context context) {

        // The lock is created once and reused. Because it is reference counted, each acquire needs
        // its own release.
        if (wakeLock == null) {
            WakeLock lock = new WakeLock(context, PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock = lock;

            lock.setReferenceCounted(true);
        }
    }

    public static void completeWakefulIntent(@NonNull Intent intent) {
        synchronized (LOCK) {
            // Only a still-flagged intent releases the lock, and the flag is cleared first, so a
            // second completion for the same intent does not release twice.
            if (wakeLock != null && isWakefulIntent(intent)) {

                // 소비한 intent는 해제해준다.  다시 사용하지 않을 것이다.
                setWakefulIntent(intent, false);
                wakeLock.release();
            }
        }
    }

    @VisibleForTesting
    public static boolean isWakefulIntent(@NonNull Intent intent) {
        return intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
    }

    /**
     * wakelock을 유지한 채 intent를 전달하고, 처리가 끝나면 wakelock을 해제한다.
     *
     * @param context used to get wakelock service.
     * @param fcm delivers the wakeful intent.
     * @param intent wakelock으로 전달될 intent.
     */
    public static void sendWakefulIntent(
            Context context, com.google.firebase.messaging.f fcm, Intent intent) {
        synchronized (LOCK) {
            createWakeLock(context);

            // An intent that is already flagged is taken to hold a count already, so sending it
            // again does not acquire a second one.
            boolean lockHeld = isWakefulIntent(intent);
            // 이 intent는 wakelock을 유지한다.
            setWakefulIntent(intent, true);

            if (!lockHeld) {
                // The timeout drops this hold after one minute if completion never arrives.
                wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
            }

            // The listener runs directly on the thread that completes the task, and it releases
            // through completeWakefulIntent.
            fcm.c(intent)
                    .addOnCompleteListener(
                            Runnable::run,
                            task -> onTaskComplete(intent, task));
        }
    }

    /**
     * intent에 wakeful 상태를 기록한다.
     *
     * @param wakefulState wakeful intent 상태면 true, 아니면 false
     */
    public static void setWakefulIntent(@NonNull Intent intent, boolean wakefulState) {
        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", wakefulState);
    }

    /**
     * 서비스를 시작하고, 시작되었으면 wakelock을 획득한다.
     */
    public static ComponentName startWakefulService(@NonNull Context context, @NonNull Intent intent) {
        synchronized (LOCK) {
            createWakeLock(context);

            boolean lockHeld = isWakefulIntent(intent);
            // 이 intent는 wakelock을 유지한다.
            setWakefulIntent(intent, true);

            ComponentName component =  context.startService(intent);
            // The lock is acquired only after the service starts, so a null result holds no count,
            // though the intent keeps the flag set above.
            if (component == null) {
                return null;
            }

            if (!lockHeld) {
                wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
            }
            return component;
        }
    }

    /**
     * intent 처리가 끝나면 wakelock을 해제한다.
     */
    public static void onTaskComplete(Intent intent, Task unused) {
        WakeLockHolder.completeWakefulIntent(intent);
    }
}
