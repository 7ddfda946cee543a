/*
 * Starts LockScreenService when the lock screen is enabled, then finishes at once without any UI.
 * Start failures are logged and reported to Crashlytics instead of propagating.
 */
package com.braroto.lockscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quatavo.service.LockScreenService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.LockScreenSettings;
import unnamed.Logger2;

public class StartServiceActivity extends AppCompatActivity {
    public static final String TAG = Logger2.getTag(StartServiceActivity.class);

    public final void startLockScreenService() {
        if (!LockScreenSettings.isLockScreenEnabled()) {
            return;
        }

        try {
            Intent serviceIntent = new Intent(this, LockScreenService.class);
            // Passes the current foreground preference to the service as the isForeground extra.
            serviceIntent.putExtra("isForeground", LockScreenSettings.isForegroundEnabled());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, a service started this way must call startForeground shortly
                // after it starts.
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }

            // Reached only when the start call returned without throwing.
            LockScreenSettings.markServiceStarted(this);
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startLockScreenService();

        finish();
    }

}
