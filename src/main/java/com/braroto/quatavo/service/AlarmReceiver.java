/*
 * Schedules or cancels a single wake-up alarm three days ahead and records its due time in
 * AdIdPrefs; onReceive does nothing with the delivered broadcast.
 */
package com.braroto.quatavo.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import unnamed.AdIdPrefs;
import unnamed.Logger2;

public class AlarmReceiver extends BroadcastReceiver
{
	public static final String tag = Logger2.getLogTag(AlarmReceiver.class);

	public static void setInactiveAlarm(Context context, boolean isUpdate)
	{
		// The same action, request code and flags give a matching PendingIntent on every call, so
		// set replaces any earlier alarm and cancel finds it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class).setAction("com.braroto.quatavo.service.ACTION_INACTIVE_3DAYS"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		if (isUpdate)
		{
			Calendar calendar = Calendar.getInstance();
			// 3*24*60*60 is 259200 seconds.
			calendar.add(Calendar.SECOND, 3*24*60*60);
			// 3일
			alm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

			// Date.toString in the device's default time zone; cancelling stores null instead.
			String timestamp = calendar.getTime().toString();
			AdIdPrefs.setInactiveTimestamp(timestamp);
			Logger2.logInfo(tag, "timestamp=%s", timestamp);
		}
		else
		{
			alm.cancel(pendingIntent);
			AdIdPrefs.setInactiveTimestamp(null);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
	}
}
