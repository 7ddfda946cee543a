/*
 * Launches a deferred intent once the device is unlocked. onCreate rebuilds the target from an
 * intent URI plus optional extras, then checks the keyguard every 500 ms until it is unlocked and
 * starts the target. onDestroy cancels the polling and makes one last launch attempt. Both paths
 * finish the activity and may notify LockScreenSettings of an unlock request.
 */
package com.braroto.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.KeyguardHelper;
import unnamed.LockScreenSettings;
import unnamed.Logger2;

public final class NbtProxyActivity extends AppCompatActivity {
    public static final String TAG = "NbtProxyActivity";

    public Handler handler = new Handler();
    /**
     * Stays null until parsed from nbt_params_intent. It is cleared after the first launch
     * attempt, so a later call from onDestroy does not start it twice.
     */
    public Intent targetIntent = null;
    public boolean unlockRequested = false;

    /**
     * Set in onDestroy and checked at the start of each poll, so no new callback is posted after
     * destruction.
     */
    public volatile boolean destroyed = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.getStringExtra("nbt_params_intent") != null) {
                    String intentUri = intent.getStringExtra("nbt_params_intent");
                    // A malformed URI throws here and skips launchWhenUnlocked entirely; the catch
                    // below only logs.
                    targetIntent = Intent.parseUri(intentUri, 0);

                    if (intent.getBundleExtra("nbt_params_extras") != null) {
                        targetIntent.putExtras(intent.getBundleExtra("nbt_params_extras"));
                    }

                    unlockRequested = intent.getBooleanExtra("nbt_params_unlock", false);
                }
            }

            // Runs even when no target was given, so the activity still finishes once the keyguard
            // clears, with nothing launched.
            launchWhenUnlocked();
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyed = true;

        // Drops any pending poll before the final attempt, so the delayed callback cannot run
        // after destruction.
        handler.removeCallbacksAndMessages(null);

        launchTargetAndFinish();
    }

    /**
     * Synchronized and repeatable. The target starts only while the keyguard is unlocked, but it
     * is cleared either way. unlockRequested is not reset here, so the call from onDestroy repeats
     * the notification.
     */
    public final synchronized void launchTargetAndFinish() {
        try {
            if (targetIntent != null) {
                if (!KeyguardHelper.isKeyguardLocked(this)) {
                    // Turns off the transition animation for the launch that follows.
                    overridePendingTransition(0, 0);

                    startActivity(targetIntent);
                }

                targetIntent = null;
            }

            if (unlockRequested) {
                LockScreenSettings.notifyUnlockRequested();
            }

        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
        }

        finish();
    }

    public final void launchWhenUnlocked() {
        try {
            if (destroyed) {
                return;
            }

            if (KeyguardHelper.isKeyguardLocked(this)) {
                // Example: the device is locked at creation and unlocked 1.2 s later. Checks run
                // at 0, 500, 1000 and 1500 ms, and the fourth check launches the target.
                handler.postDelayed(() -> launchWhenUnlocked(), 500);
            } else {
                launchTargetAndFinish();
            }
        } catch (Exception e) {
            Logger2.e(TAG, "error=%s", e.getMessage());
            // onDestroy still runs launchTargetAndFinish after this finish.
            finish();
        }
    }

}
