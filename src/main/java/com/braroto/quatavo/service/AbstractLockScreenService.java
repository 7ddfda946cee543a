/*
 * Base lock-screen service that turns forwarded system broadcasts into Command starts. Each
 * time-tick bundle increments a shared counter and reads the Seoul clock. Every tick then checks
 * for an hour change and updates the sound manager. Minute zero adds an exposure check, every 30th
 * tick a location update and a daily check, and every 360th tick an app-config fetch. Screen-on
 * checks ad end times, and screen-off clears the activity stack when the lock screen should show.
 */
package com.braroto.quatavo.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.lockscreen.service.NbtLockScreenService;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.AdIdPrefs;
import unnamed.AnalyticsHelper;
import unnamed.LockScreenState;
import unnamed.Logger2;

public abstract class AbstractLockScreenService extends NbtLockScreenService
{
	public static final String tag = Logger2.getLogTag(AbstractLockScreenService.class);
	
	/**
	 * Static, so it is shared across instances. It is reset at 360, which is a multiple of 30, so
	 * tick 360 runs both the 30-tick and the 360-tick work before the cycle restarts.
	 */
	public static int tickCount = 0;
	public boolean enabled = true;
	/**
	 * -1 means no hour has been seen yet, so the first tick only records the hour.
	 */
	public int lastHour = -1;
	public boolean ready = true;

	@Override
	public void onBroadcastBundle(@NonNull Bundle data)
	{
		super.onBroadcastBundle(data);
		
		try
		{
			String action = data.getString("action");
			// A bundle without "action" makes this string switch throw a NullPointerException,
			// which the catch below logs.
			switch (action)
			{
				case Intent.ACTION_TIME_TICK:
					tickCount++;
					TimeZone timeZone = TimeZone.getTimeZone("Asia/Seoul");
					Calendar calendar = Calendar.getInstance(timeZone);
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);
					
					onHourChanged(hour, minute);
					
					Command.UPDATE_TIME_TICK_TO_SOUND_MANAGER.start(this);

					if (minute == 0)
					{
						// The incoming bundle is replaced with one that holds only hour and
						// minute, which MainService reads for CHECK_EXPOSURE_AD.
						data = Command.buildBundle("hour", hour, "minute", minute);
						Command.CHECK_EXPOSURE_AD.startService(this, data);
					}
					if (tickCount % 30 == 0)
					{
						Command.UPDATE_LOCATION.start(this);
						checkDailyUpdate();
					}
					// Time ticks arrive once a minute, so 30 ticks is about half an hour and 360
					// ticks about six hours.
					if (tickCount % 360 == 0)
					{
						Command.UPDATE_APP_CONFIG.start(this);
						tickCount = 0;
					}
					break;
					
				case Intent.ACTION_SCREEN_ON:
					checkAdEndTime();
					break;
					
				case Intent.ACTION_SCREEN_OFF:
					if (NbtLockScreenReceiver.shouldShowLockScreen(this))
					{
						Command.CLEAR_ACTIVITY_STACK.start(this);
					}
					break;
			}
		}
		catch (Exception e)
		{
			Logger2.logError(tag, "error=%s", e.getMessage());
		}
	}

	public PendingIntent createContentPendingIntent(Class<?> intentClass)
	{
		PendingIntent pi = null;
		try
		{
			Intent intent = new Intent(AbstractLockScreenService.this, intentClass);
			// 노티바에서 실행했다는 정보를 얼럿 뷰 액티비티로 전달.
			intent.putExtra("from", "notification");
			// CLEAR_TASK with NEW_TASK starts the target on a fresh task, so no earlier screens
			// remain beneath it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			int flags = PendingIntent.FLAG_UPDATE_CURRENT;
			flags |= PendingIntent.FLAG_MUTABLE;
			// Request code 0 with FLAG_UPDATE_CURRENT means later calls for the same class update
			// the extras of one shared PendingIntent. The method returns null if creation throws.
			pi = PendingIntent.getActivity(AbstractLockScreenService.this, 0, intent, flags);
		}
		catch (Exception e)
		{
			Logger2.logError(tag, "error=%s", e.getMessage());
		}
		return pi;
	}

	public final void onHourChanged(int hour, int minute) {
		// A reset needs a known earlier hour, a different current hour and an inactive lock
		// screen. For example, lastHour 13, hour 14 and an inactive screen start RESET_METADATA.
		if (lastHour != -1 && lastHour != hour && !LockScreenState.isActive()) {
			Command.RESET_METADATA.start(this);
		}
		lastHour = hour;
	}

	/**
	 * 마지막 실행 이후 24시간이 지났을 때만 집계를 트리거하고 실행 시각을 AdIdPrefs에 저장.
	 */
	public final void checkDailyUpdate() {
		try {
			long now = System.currentTimeMillis();
			long lastUpdate = AdIdPrefs.getLastDailyUpdate();
			long oneDayMillis = 24L * 60L * 60L * 1000L;
			// With the last update at time t, a check at t+23h does nothing and one at t+24h
			// flushes. Because the check runs every 30 ticks, the flush can come up to about half
			// an hour late.
			if (now - lastUpdate >= oneDayMillis) {
				AnalyticsHelper.flushEvents();
				AdIdPrefs.setLastDailyUpdate(now);
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	
	@Override
	public void notifyListeners(@NonNull Bundle data)
	{
		super.notifyListeners(data);
	}

	public void checkAdEndTime()
	{
		Command.CHECK_AD_END_TIME.start(AbstractLockScreenService.this);
	}
}
