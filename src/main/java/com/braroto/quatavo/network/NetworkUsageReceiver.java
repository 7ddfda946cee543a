/*
 * Tracks bytes received per calendar month against a configured limit and reports an overrun to
 * Firebase Analytics. getTotalRxBytes adds this process UID's TrafficStats receive counter to an
 * offset stored in AdIdPrefs, and onReceive overwrites that offset with AdIdPrefs.getRxBytes.
 * checkMonthLimitAsync hands work to the RxJava IO scheduler, where sendIfOverMonthLimit first
 * resets the baseline and per-source counters if the month has changed, then compares bytes since
 * the baseline with the limit. initRxBaseline seeds the baseline only when none is stored;
 * isNewMonth and getBytesSinceBaseline read the same stored baseline.
 */
package com.braroto.quatavo.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AppConfigStore2;
import unnamed.Logger2;

public class NetworkUsageReceiver extends BroadcastReceiver {
	public static final String tag = Logger2.getLogTag(NetworkUsageReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) {
		long rxBytes = AdIdPrefs.getRxBytes();
		// The value stored here is the offset that getTotalRxBytes adds to the live counter.
		AdIdPrefs.setBaseRxBytes(rxBytes);
	}

	/**
	 * 월 누적 용량 초과 여부를 IO 스케줄러에서 확인하고 초과 시에만 Firebase 이벤트를 전송.
	 */
	public static void checkMonthLimitAsync(String url, String dataUsageType) {
		// Single.just emits at once; observeOn(Schedulers.io()) moves the callbacks, and with them
		// the TrafficStats and preference reads, off the caller's thread.
		Single.just(new Pair<String, String>(url, dataUsageType))
			.observeOn(Schedulers.io())
			.subscribe(param -> sendIfOverMonthLimit(param),
					   e -> logSendError(e));
	}

	public static void sendIfOverMonthLimit(Pair<String, String> param) throws Exception {
		try {
			Context context = AdIdManager.getContext();
			long rxBytes = getTotalRxBytes();
			long monthLimit = AppConfigStore2.getQuatavoNetworkUsageMonthLimit();
			Calendar now = Calendar.getInstance();

			// The reset runs before the comparison, so the first check in a new month starts from
			// zero and from zeroed Glide, video and WebView counters.
			if (isNewMonth(now)) {
				AdIdPrefs.setRxBaseline(rxBytes);
				AdIdPrefs.setBaselineTime(now.getTimeInMillis());
				AdIdPrefs.setGlideLoadBytes(0L);
				AdIdPrefs.setVideoBytes(0L);
				AdIdPrefs.setWebviewBytes(0L);
			}
			// The last total is stored on every call, whether or not a limit is hit.
			AdIdPrefs.setLastTotalRxBytes(rxBytes);
			// This is computed after the month reset above, so a new month compares against its own baseline.
			long bytesSinceBaseline = getBytesSinceBaseline(rxBytes);

			boolean isOver = false;
			// A negative limit turns the check off. Reaching the limit counts as over: with a
			// limit of 500000000 and 500000000 bytes since the baseline, the event is sent.
			if (monthLimit >= 0 && bytesSinceBaseline >= monthLimit) {
				isOver = true;
			}

			if (isOver) {
				Bundle bundle = buildUsageBundle(bytesSinceBaseline);
				bundle.putLong("limit_month_bytes", monthLimit);
				bundle.putString("url", param.first);
				bundle.putString("data_usage_type", param.second);
				logAnalyticsEvent(context, "network_usage_month_limit_over", bundle);
			}
		} catch (Exception e) {
			// Exceptions are caught here, so they are recorded and logged under the same label
			// that logSendError uses.
			FirebaseCrashlytics.getInstance().recordException(e);
			Logger2.logError(tag, "sendIfOverMonthTotalRxBytes", e);
		}
	}

	public static void logSendError(Throwable e) throws Exception {
		FirebaseCrashlytics.getInstance().recordException(e);
		Logger2.logError(tag, "sendIfOverMonthTotalRxBytes", e);
	}

	public static void sendPredownloadEvent(String startPoint) {
		if (!AppConfigStore2.isPredownloadLogEnabled()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("start_point", startPoint);
		Context context = AdIdManager.getContext();
		logAnalyticsEvent(context, "predownload", bundle);
	}

	public static void logAnalyticsEvent(Context context, String event, Bundle bundle) {
		// The caller's bundle stays unchanged. Any string longer than 100 chars keeps only its
		// last 100: a 130-char URL loses its first 30 chars.
		Bundle copy = new Bundle(bundle);
		for (String key : copy.keySet()) {
			Object val = copy.get(key);
			if (val instanceof String && ((String) val).length() > 100) {
				String truncated = ((String) val).substring(((String) val).length() - 100);
				copy.putString(key, truncated);
			}
		}
		FirebaseAnalytics.getInstance(context).logEvent(event, copy);
	}

	public static long getTotalRxBytes() {
		return TrafficStats.getUidRxBytes(android.os.Process.myUid()) + AdIdPrefs.getBaseRxBytes();
	}

	/**
	 * 저장된 기준값이 없을 때만 현재 수신량과 시간을 기준값으로 저장.
	 * 기존 기준값이 있으면 아무것도 하지 않는다.
	 */
	public static void initRxBaseline() {
		long baseline = AdIdPrefs.getRxBaseline();
		// Any positive stored value counts as an existing baseline and is kept.
		if (baseline > 0) return;

		baseline = getTotalRxBytes();
		AdIdPrefs.setRxBaseline(baseline);
		AdIdPrefs.setBaselineTime(Calendar.getInstance().getTimeInMillis());
	}

	/**
	 * 기준 시간과 현재 시간을 비교하여 월이 변경되었는지 판단.
	 * baselineTime이 없으면 현재 시간과 비교하므로 false 반환.
	 */
	public static boolean isNewMonth(Calendar now) {
		long baselineTimeMillis = AdIdPrefs.getBaselineTime();
		Calendar baseline = Calendar.getInstance();
		// With no stored time, the baseline takes the current time, so the method returns false.
		baseline.setTimeInMillis(baselineTimeMillis > 0 ? baselineTimeMillis : now.getTimeInMillis());
		// The year is compared first, so December (MONTH 11) to January (MONTH 0) of the next year
		// counts as a new month. A clock moved backwards gives false.
		return now.get(Calendar.YEAR) > baseline.get(Calendar.YEAR)
				|| (now.get(Calendar.YEAR) == baseline.get(Calendar.YEAR)
					&& now.get(Calendar.MONTH) > baseline.get(Calendar.MONTH));
	}

	/**
	 * 기준값 이후 누적 수신량 반환.
	 */
	public static long getBytesSinceBaseline(long currentTotal) {
		long baseline = AdIdPrefs.getRxBaseline();
		// If the current total falls below the baseline, the result is negative and never meets a
		// non-negative limit.
		return currentTotal - baseline;
	}

	public static Bundle buildUsageBundle(long bytesSinceBaseline) {
		long glideLoadBytes = AdIdPrefs.getGlideLoadBytes();
		long videoBytes = AdIdPrefs.getVideoBytes();
		long webviewBytes = AdIdPrefs.getWebviewBytes();
		Bundle bundle = new Bundle();
		bundle.putLong("total_rx_bytes", bytesSinceBaseline);
		bundle.putLong("glide_load_bytes", glideLoadBytes);
		bundle.putLong("video_bytes", videoBytes);
		bundle.putLong("webview_bytes", webviewBytes);
		return bundle;
	}
}
