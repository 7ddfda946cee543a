/*
 * Broadcast receiver that resets the StepTracker for the receiving context each time it fires,
 * ignoring the intent's contents. A failing reset is logged and recorded to Crashlytics instead of
 * escaping onReceive.
 */
package com.braroto.moves.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.Logger2;
import unnamed.StepTracker;

public class WalkActivityResetReceiver extends BroadcastReceiver {
    public static String TAG = Logger2.makeTag(WalkActivityResetReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.trace(TAG);
        try {
            // 초기화
            StepTracker.getInstance(context).reset();

        } catch (Exception ex) {
            Logger2.debug(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
