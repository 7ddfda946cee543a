/*
 * Broadcast receiver that asks StatisticsReporter for a weekly report when the intent's "tab"
 * extra equals "weekly", and for a daily report otherwise, including when the extra is missing.
 * Any exception is logged and recorded to Crashlytics instead of leaving onReceive.
 */
package com.braroto.moves.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.Logger2;
import unnamed.StatisticsReporter;

public class StatisticsReportReceiver extends BroadcastReceiver {
    public static String TAG = Logger2.makeTag(StatisticsReportReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.trace(TAG);
        try {
            String tab = intent.getStringExtra("tab");
            if ("weekly".equals(tab)) {
                StatisticsReporter.getInstance(context).reportWeekly();
            } else {
                StatisticsReporter.getInstance(context).reportDaily();
            }
        } catch (Exception ex) {
            Logger2.debug(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
