/*
 * IntentService that runs Command values on its worker thread. Each intent carries a serialized
 * Command under "command" and an optional Bundle under "data". onHandleIntent unpacks them, and
 * executeCommand dispatches them through a switch, logging how long each took. Commands send local
 * broadcasts, reset exposure counters, refresh location or config, clean expired ads, clear the
 * push token or notify the static TickListeners. Exceptions from a command are logged and sent to
 * Crashlytics in onHandleIntent, so later intents still run.
 */
package com.braroto.quatavo.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AdManager;
import unnamed.AnalyticsHelper;
import unnamed.AppConfigStore2;
import unnamed.ExposureManager;
import unnamed.ExposureManager.Bucket;
import unnamed.LocationProvider;
import unnamed.Logger2;

public class MainService extends IntentService
{
	public static final String tag = Logger2.getLogTag(MainService.class);
	
	/**
	 * onTick runs on the service's worker thread, called from notifyListeners for TIME_TICK and
	 * UPDATE_TIME_TICK_TO_SOUND_MANAGER.
	 */
	public interface TickListener 
	{
		void onTick();
	}
	
	/**
	 * This static, copy-on-write list is iterated in notifyListeners. Listeners may be added or
	 * removed from any thread, including from inside onTick, without disturbing that iteration.
	 */
	public static List<TickListener> listeners = new CopyOnWriteArrayList<>();
	
	public MainService()
	{
		super("MainService");
	}

	/**
	 * Tracker Listener 인터페이스 추가
	 * @param listener 타이머 알람 실행 인터페이스
	 */
	public static void addListener(TickListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Tracker Listener 인터페이스 삭제
	 * @param listener
	 */
	public static void removeListener(TickListener listener)
	{
		listeners.remove(listener);
	}
	
	public void notifyListeners()
	{
		// An exception thrown by a listener ends this loop, so later listeners miss that tick;
		// onHandleIntent logs it.
		for (TickListener listener : listeners)
		{
			listener.onTick();
		}
	}
	
	public final void checkExposures(int hour, int minute)
	{
		ExposureManager exposureManager = ExposureManager.getInstance();
		if (exposureManager != null)
		{
			// 노출 제한설정 해제
			Bucket bucket = Bucket.EXPOSURES_HGH_PRIO;
			// Each bucket is reset independently. When the high-priority bucket is exceeded, both
			// it and the overall count are zeroed and all exposures are cleared. The lower bucket
			// clears only lower exposures, and the contents bucket only has its count zeroed.
			if (exposureManager.isExposureExceeded(hour, minute, exposureManager.getCount(bucket)))
			{
				exposureManager.setCount(Bucket.EXPOSURES_ALL, 0);
				exposureManager.setCount(bucket, 0);
				exposureManager.clearAllExposures();
			}
			
			// 노출 저순위 제한설정 해재
			bucket = Bucket.LOWER_EXPOSURES;
			if (exposureManager.isLowerExceeded(hour, minute, exposureManager.getCount(bucket)))
			{
				exposureManager.setCount(bucket, 0);
				exposureManager.clearLowerExposures();
			}
			
			// 광고 콘텐츠 노출 제한 설정 
			if (exposureManager.isContentsExceeded(hour, minute))
			{
				exposureManager.setCount(Bucket.CONTENTS, 0);
			}
		}
	}
	
	public final void executeCommand(Command command, Bundle data) throws Exception
	{
		Logger2.logInfo(tag, "Execute command=%s, data=%s", command, data);
		long startTime = System.currentTimeMillis();
		// A null command makes this enum switch throw, and the catch in onHandleIntent logs it.
		switch (command)
		{
			case DELETE_PUSH_TOKEN:
				Logger2.logInfo(tag, "savedToken=%s", AdIdPrefs.getPushToken());
				// The stored token is cleared first (type -1, null). After Firebase finishes
				// deleting, getToken asks for a new one, but this method does not store the
				// result.
				storePushToken(-1, null);
				FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(
								task -> FirebaseMessaging.getInstance().getToken());
				break;

			case CLEAR_ACTIVITY_STACK:
				// Finishes every activity of the app still open (AbstractMainApplication's stack).
				if (com.quatavo.AbstractMainApplication.getInstance() != null
						&& !com.quatavo.AbstractMainApplication.getInstance().activityStack.isEmpty())
				{
					com.quatavo.AbstractMainApplication.getInstance().exit();
				}
				break;

			case RESET_METADATA:
				Intent resetIntent = new Intent("lock_screen_updated");
				resetIntent.putExtra("type", "reset_metadata");
				LocalBroadcastManager.getInstance(this).sendBroadcast(resetIntent);
				break;

			case TIME_FILTER_LOCKSCREEN:
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("time_filter_lockscreen"));
				break;
				
			case CHECK_EXPOSURE_AD:
				// Bundle.getInt gives 0 for a missing key, while a null data bundle throws here.
				int hour = data.getInt("hour");
				int minute = data.getInt("minute");
				checkExposures(hour, minute);
				break;

			case UPDATE_LOCATION:
				LocationProvider.updateLocation(this);
				break;

			case UPDATE_APP_CONFIG:
				AppConfigStore2.fetchInBackground(null);
				break;

			case CHECK_AD_END_TIME:
				checkAdEndTime();
				break;

			// Both commands fall through to the same listener notification and refresh.
			case TIME_TICK:
			case UPDATE_TIME_TICK_TO_SOUND_MANAGER:
				notifyListeners();
				refreshLockScreenData();
				break;

			default:
				Logger2.logError(tag, "Unknown Command=%s, data=%s", command, data);
				break;
		}
		// The time taken covers only the synchronous part; for example, the Firebase token
		// deletion completes later.
		Logger2.logInfo(tag, "Finished executing command=%s, data=%s, taken=%dms", command, data, (System.currentTimeMillis()-startTime));
	}
	
	public final void storePushToken(int pushTokenType, String pushToken)
	{
		AdIdPrefs.setPushTokenType(pushTokenType);
		AdIdPrefs.setPushToken(pushToken);
	}

	@Override
	public void onHandleIntent(Intent workIntent)
	{
		try
		{
			// A missing extra gives a null command, which fails in the switch and is logged below.
			Command command = (Command) workIntent.getSerializableExtra("command");
			Bundle data = workIntent.getBundleExtra("data");
			executeCommand(command, data);
		}
		catch (Exception e)
		{
			Logger2.logError(tag, "error=%s", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public void checkAdEndTime()
	{
		AdManager.getInstance().cleanupExpired();
	}

	public void refreshLockScreenData()
	{
		AnalyticsHelper.refreshUserInfoIfStale();
	}
}
