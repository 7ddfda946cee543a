/*
 * Reacts to screen, battery, time-tick and system-dialog broadcasts. Unless the timing window
 * diverts a broadcast, it posts a status notification, refreshes the lock-screen service, handles
 * the action and forwards the action name to LockScreenService in a bundle. On screen off, the
 * lock screen is shown only when shouldShowLockScreen passes, which combines settings, call state,
 * a proximity-and-voicemail test and whether LockScreenActivity is already in front. The class
 * also serves as a proximity sensor listener, and its static flag feeds that test.
 */
package com.braroto.lockscreen.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.quatavo.service.LockScreenService;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.lockscreen.LockscreenView;

import java.util.Calendar;
import java.util.List;

import unnamed.AppChecks;
import unnamed.CallStateTracker;
import unnamed.DeviceIdProvider;
import unnamed.ForegroundProcessUtils;
import unnamed.LockScreenSettings;
import unnamed.Logger2;
import unnamed.MovesAppHelper;
import unnamed.StepNotificationHelper;
import unnamed.NotificationType;
import unnamed.ScreenTimingConfig;

/**
 * 잠금화면을 처리하는 Receiver 처리
 */
public class NbtLockScreenReceiver extends BroadcastReceiver implements SensorEventListener {
    /**
     * Actions that NbtLockScreenService adds to its runtime IntentFilter. Screen on and off are
     * delivered only to receivers registered at runtime, not to manifest ones.
     */
    public static final String[] actions = {
        Intent.ACTION_SCREEN_ON,
        Intent.ACTION_SCREEN_OFF,
        Intent.ACTION_BATTERY_CHANGED,
        Intent.ACTION_TIME_TICK,
        Intent.ACTION_CLOSE_SYSTEM_DIALOGS
    };

    public static final String TAG = NbtLockScreenReceiver.class.getSimpleName();
    public Handler handler;
    /**
     * Static, so all instances and the static checks share the latest sensor reading. It stays
     * false until a proximity event arrives.
     */
    public static boolean proximityNear = false;
    /**
     * Static and set in each constructor, so the value from the most recently constructed receiver
     * applies everywhere.
     */
    public static boolean lockEnabled = false;

    /**
     * Picks the notification type by whether a phone number is available. It runs on every
     * broadcast that passes the timing check.
     */
    public final void reportLockScreenStatus(Context context) {
        boolean isAvailable = DeviceIdProvider.isPhoneNumberAvailable(context);
        if (isAvailable) {
            StepNotificationHelper.INSTANCE.showNotification(context, NotificationType.NOMARL);
        } else {
            StepNotificationHelper.INSTANCE.showNotification(context, NotificationType.PHONE_NUMBER_UNAVAILABLE);
        }
    }

    public NbtLockScreenReceiver() {
        handler = new Handler();
        // Evaluated once per construction, not on each broadcast.
        lockEnabled = AppChecks.isAllowed(LockScreenSettings.getAppContext(), LockScreenSettings.lockScreenPackage);
    }

    public static boolean isVoicemailRunning(Context context) {
        boolean bVoicemail = false;

        // Stops at the first listed package found running.
        for (String voicemailPackage : voicemailPackages) {
            if (isProcessRunning(context, voicemailPackage)) {
                bVoicemail = true;
                break;
            }
        }

        Logger2.d(TAG, "VoiceMail package: " + bVoicemail + ", bProximity: " + proximityNear);

        return bVoicemail;
    }

    public static String[] voicemailPackages = new String[] {
            "com.tmobile.vvm.application",
            "com.att.um.androidvmv",
            "com.metropcs.service.vvm",
            "com.motorola.vvm",
            "com.htc.vvm",
            "com.samsung.vvm",
            "com.vzw.vvm.androidclient",
    };

    public static boolean isLockScreenActivityForeground(Context context) {
        try {
            ComponentName foregroundComponent = ForegroundProcessUtils.getForegroundComponent(context);
            // True only when the foreground component is this app's own LockScreenActivity. Any
            // lookup failure counts as not in front.
            return foregroundComponent != null
                    && foregroundComponent.getClassName() != null
                    && foregroundComponent.getPackageName().equals(context.getPackageName()) && foregroundComponent.getClassName().equals(LockScreenActivity.class.getName());
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
            return false;
        }
    }

    public static boolean isProcessRunning(Context context, final String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> pids = manager.getRunningAppProcesses();

        for (RunningAppProcessInfo procInfo : pids) {
            // This is a substring match, so a process named "pkg:remote" also counts for "pkg".
            if (procInfo.processName.contains(processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The proximity term fails only when the sensor reports near and a voicemail package is
     * running. The foreground term fails only when lockEnabled is false and LockScreenActivity is
     * already in front. Evaluation stops at the first false term, so the process and foreground
     * lookups are skipped when an earlier setting check fails.
     */
    public static boolean shouldShowLockScreen(Context context) {
        return LockScreenSettings.isLockScreenEnabled() &&
                System.currentTimeMillis() > LockScreenSettings.getLastShownTime()  &&
                !LockScreenSettings.isLockScreenSuppressed() &&
                (CallStateTracker.INSTANCE.readCallState(context) == TelephonyManager.CALL_STATE_IDLE) &&
                (!proximityNear || !isVoicemailRunning(context)) &&
                (lockEnabled || !isLockScreenActivityForeground(context)) &&
                DeviceIdProvider.isPhoneNumberAvailable(context);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // While the timing window is open, the broadcast goes only to screenTimeout. No
            // notification, action handling or forwarding to the service happens.
            if (isTimeToShowLock(context)) {
                LockScreenSettings.screenTimeout(context);
                return;
            }

            final String action = intent.getAction();
            // Carries only the action name. forwardToService sends it under the FORWARD_BROADCAST
            // action.
            final Bundle bundle = new Bundle();
            bundle.putString("action", action);

            Logger2.d(TAG, "action = %s", action);
            reportLockScreenStatus(context);

            MovesAppHelper.INSTANCE.refreshLockScreenService();

            // A null action makes the switch throw. The catch below then forwards without a
            // bundle.
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    Logger2.d(TAG, "NbtLockScreenReceiver - ACTION_TIME_TICK");
                    break;
                case Intent.ACTION_SCREEN_ON:
                    Logger2.d(TAG, "NbtLockScreenReceiver - ACTION_SCREEN_ON");
                    LockScreenSettings.setScreenOn(true);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    Logger2.d(TAG, "## on NbtLockScreenReceiver - ACTION_SCREEN_OFF");

                    LockScreenSettings.setScreenOn(false);

                    if (shouldShowLockScreen(context)) {
                        LockScreenSettings.showLockScreen();
                    }

                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    String reason = intent.getStringExtra("reason");

                    Logger2.d(TAG, "## NbtLockScreenReceiver - ACTION_CLOSE_SYSTEM_DIALOGS " + reason);
                    // Resets the lock screen view when recents or home was pressed while
                    // LockScreenActivity is visible.
                    if (isRecentOrHomeKey(reason)) {
                        LockscreenView.Companion.reset();
                    }

                    break;
                case Intent.ACTION_BOOT_COMPLETED:
                case "android.intent.action.QUICKBOOT_POWERON":
                    if (shouldShowLockScreen(context)) {
                        LockScreenSettings.showLockScreen();
                    }

                    break;
            }

            forwardToService(context, bundle);
        } catch (Exception e) {
            Logger2.e(TAG, e.toString() + "!!");
            // A null bundle makes forwardToService send a plain intent with no action. The service
            // is started, but no listener or onBroadcastBundle call follows.
            forwardToService(context, null);
        }
    }

    /**
     * Requires a live, unpaused LockScreenActivity. The reason comparison ignores case.
     */
    public static boolean isRecentOrHomeKey(String reason) {
        return LockScreenActivity.getInstance() != null &&
                        !LockScreenActivity.getInstance().paused &&
                        ("recentapps".equalsIgnoreCase(reason)
                                || "homekey".equalsIgnoreCase(reason));
    }

    /**
     * True only when not suppressed, an interval is configured (-1 disables it), the interval has
     * elapsed since lastShownMillis, and the current hour lies within the inclusive start-to-end
     * range. Example: with a one-hour interval, last shown 90 minutes ago, start 9 and end 18,
     * 18:30 gives true because hour 18 is at most 18, while 19:05 gives false.
     */
    public final boolean isTimeToShowLock(Context context) {
        if (LockScreenSettings.isSuppressed()) return false;

        ScreenTimingConfig config = ScreenTimingConfig.getInstance(context);

        long interval = config.getIntervalMillis();
        if (interval == -1) return false;

        long curTime = System.currentTimeMillis();
        long lastTime = config.lastShownMillis;

        if ((curTime - lastTime) < interval) return false;

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        return (hour >= config.getStartHour() && hour <= config.getEndHour());
    }


    /**
     * startService can throw when background starts are not allowed on Android O and later. Such
     * failures are only logged here.
     */
    public final void forwardToService(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent(context, LockScreenService.class);
            if (bundle != null) {
                intent.setAction("com.braroto.FORWARD_BROADCAST");
                intent.putExtras(bundle);
            }

            context.startService(intent);
        } catch (Exception e) {
            Logger2.e(TAG, "exception : %s", e.toString());
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A distance reading below 1.0 cm counts as near.
            proximityNear = (event.values[0] < 1.0f);

            Logger2.d(TAG, "bProximity changed: " + proximityNear);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
