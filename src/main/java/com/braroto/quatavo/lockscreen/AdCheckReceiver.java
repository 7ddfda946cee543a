/*
 * Schedules an hourly alarm that checks for ads and re-arms it after each check. startAdCheck
 * stores the trigger time and the current elapsed realtime. It schedules only when no earlier
 * elapsed value is stored. Each alarm fires at two minutes past the next hour. On the
 * CHECK_AD_ALARM action, handleIntent drops expired ads, prepares the content queue and, while
 * valid ads remain, sets the next alarm. On boot it can refresh ads on a background thread. Every
 * broadcast is ignored while AdIdManager reports the ad id as restricted.
 */
package com.braroto.quatavo.lockscreen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdContentManager;
import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AdManager;
import unnamed.AppConfigStore2;
import unnamed.Logger2;

/**
 * 시간에 따라 가져와야 할 광고를 검색한다.
 */
public class AdCheckReceiver extends BroadcastReceiver {
    /**
     * A single background thread used only for the boot-time ad refresh.
     */
    public ExecutorService executor;

    public AdCheckReceiver() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Cancels any alarm for this PendingIntent and sets a new one at minute 2, second 0 of the
     * hour after givenTimestamp. For example, 14:37:20 becomes 15:37:20 and then 15:02:00, a delay
     * of 24 min 40 s. Milliseconds are not reset, so they cancel out in the delay. All exceptions
     * are only logged.
     */
    public static void scheduleAlarm(Context context, PendingIntent pendingIntent, long givenTimestamp) {
        try {
            AdManager.getInstance().cleanupExpired();

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancelling first keeps a single pending check for this intent.
            alarmManager.cancel(pendingIntent);

            Date triggerDate = new Date(givenTimestamp);

            Calendar gc = Calendar.getInstance();
            gc.setTime(triggerDate);

            // 광고는 한시간 간격으로 다음 조회하도록 한다.
            gc.add(Calendar.HOUR_OF_DAY, 1);
            gc.set(Calendar.MINUTE, 2);
            gc.set(Calendar.SECOND, 0);
            long delay = gc.getTime().getTime() - triggerDate.getTime();

            // In strict mode the delay is added to wall-clock time and set as an alarm clock.
            // Otherwise it is added to elapsed realtime as an exact alarm that may also fire in
            // idle mode.
            if (AppConfigStore2.isStrictTimeFilterEnabled()) {
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + delay, pendingIntent), pendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, pendingIntent);
            }
        } catch (Exception ex) {
            Logger2.debug("AdCheckReceiver", "error=%s", ex.getMessage());
        }
    }

    /**
     * 다음 조회 시간을 불러온다.
     *
     * @return 다음 조회시간
     */
    public static long getNextAlarmTime() {
        // -1 marks a value that was never stored. In that case the current wall time is returned
        // without rounding.
        long lastElapsed = AdIdPrefs.getStoredElapsed();
        long lastElapsedTime = AdIdPrefs.getStoredRealtime();
        if(lastElapsed == -1 || lastElapsedTime == -1){
            return System.currentTimeMillis();
        }
        // Rebuilds the present time as the stored value plus the elapsed realtime since it was
        // saved, then rounds up the same way as scheduleAlarm.
        Date triggerDate = new Date(lastElapsed + (SystemClock.elapsedRealtime() - lastElapsedTime));
        Calendar gc = Calendar.getInstance();
        gc.setTime(triggerDate);

        // 광고는 한시간 간격으로 다음 조회하도록 한다.
        gc.add(Calendar.HOUR_OF_DAY, 1);
        gc.set(Calendar.MINUTE, 2);
        gc.set(Calendar.SECOND, 0);
        return gc.getTime().getTime();
    }

    /**
     * 광고 알람을 활성화한다.
     */
    public static void startAdCheck(long givenTimestamp) {
        try {
            long lastElapsed = AdIdPrefs.getStoredElapsed();
            // Zero or less counts as "no check scheduled yet", which is the only case that leads
            // to scheduling below.
            boolean empty = lastElapsed <= 0;

            AdIdPrefs.setNextAlarm(givenTimestamp);
            AdIdPrefs.setStoredRealtime(SystemClock.elapsedRealtime());

            Intent intent = new Intent(AdIdManager.getContext(), AdCheckReceiver.class);
            intent.setAction("com.braroto.quatavo.lockscreen.CHECK_AD_ALARM");
            // Request code 85 and the action string match handleIntent, so both refer to the same
            // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(AdIdManager.getContext(), 85, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            // A check that is already scheduled, signalled by a positive stored elapsed value, is
            // left alone.
            if(pendingIntent == null || empty) {
                Logger2.debug("AdCheckReceiver", "AdCheckReceiver : start");
                scheduleAlarm(AdIdManager.getContext(), pendingIntent, givenTimestamp);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void handleIntent(Context context, Intent intent) {
        if (intent.getAction().equals("com.braroto.quatavo.lockscreen.CHECK_AD_ALARM")) {
            Logger2.debug("AdCheckReceiver", "AdCheckReceiver : end");

            // 받아온 광고 중 유효하지 않은 것들 제거
            AdManager.getInstance().cleanupExpired();

            // Runs after cleanupExpired, so the queue is built only from ads that are still valid.
            AdContentManager.getInstance(context).prepareQueue(context);

            // 유효한 광고가 없으면 다시 실행하지 않는다.
            if (AdManager.getInstance().hasValidAds() == true) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                Intent nextCheckIntent = new Intent(context, AdCheckReceiver.class);
                nextCheckIntent.setAction("com.braroto.quatavo.lockscreen.CHECK_AD_ALARM");

                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 85, nextCheckIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                // Uses the same time base as getNextAlarmTime, so the delay ends at minute 2 of
                // the next hour. For example, 15:59:30 gives 16:02:00, a delay of 2 min 30 s, and
                // 15:00:00 gives 16:02:00, a delay of 62 min.
                long now = AdIdPrefs.getStoredElapsed() + (SystemClock.elapsedRealtime() - AdIdPrefs.getStoredRealtime());
                // 다음 광고 실행까지 걸리는 시간을 계산
                long delay = getNextAlarmTime() - now;

                if (AppConfigStore2.isStrictTimeFilterEnabled()) {
                    alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + delay, pendingIntent), pendingIntent );
                }
                else{
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, pendingIntent);
                }
            }
        } else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            Logger2.debug("AdCheckReceiver", "AdCheckReceiver : BOOT_COMPLETED");
            // Only when the config asks for ads to be reset on reboot. The refresh runs off the
            // main thread.
            if (AppConfigStore2.isResetAdvertisementWhenReboot() == true) {
                executor.execute(new BootRunnable(context));
                // Shutdown lets the queued refresh finish but makes this executor reject any later
                // task.
                executor.shutdown();
            }
        }
    }

    public final void handleLockedIntent(Context context, Intent intent) {
        // do nothing
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While restricted, handleLockedIntent does nothing, so the alarm is neither handled nor
        // re-armed.
        if (AdIdManager.isAdIdRestricted() == true) {
            handleLockedIntent(context, intent);
        } else {
            handleIntent(context, intent);
        }
    }

    /**
     * Holds the receiver's context so AdManager.refreshAd can run on the executor thread.
     */
    public static class BootRunnable implements Runnable {
        public Context context;

        public BootRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            AdManager.getInstance().refreshAd(this.context);
        }
    }
}
