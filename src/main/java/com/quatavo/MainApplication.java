/*
 * Hooks a step-tracking stack into lifecycle callbacks inherited from AbstractMainApplication. SDK
 * init wipes walk activity, resets the step profile and releases the tracker. After creation,
 * mates are loaded, and tracking starts when a user id exists and the device is available. Session
 * starts stop tracking, and a move to the foreground releases the tracker. Each step catches its
 * own failure and only logs it.
 */
package com.quatavo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.db.WalkActivityManager;

import unnamed.AppPrefs;
import unnamed.DeviceInfo;
import unnamed.Logger3;
import unnamed.MateManager;
import unnamed.StepProfileManager;
import unnamed.StepTracker;
import unnamed.StepUpPreferences;

public class MainApplication extends AbstractMainApplication {
    public static final String TAG = Logger3.tagOf(MainApplication.class);
    /**
     * Set in the constructor, so getInstance returns null until the application object exists.
     */
    public static MainApplication instance;

    public MainApplication() {
        instance = this;
    }

    @Override
    public void initSdks() {
        super.initSdks();

        // Catching Throwable means even errors from these resets are only logged, and a failure in
        // one skips the resets after it.
        try {
            WalkActivityManager.getInstance(appContext).deleteAll();
            StepProfileManager.getInstance(appContext).reset();
            StepTracker.getInstance(appContext).release();
        } catch (Throwable e) {
            Logger3.d(TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        super.onForegroundChanged(foreground);

        // Only the move to foreground releases the tracker.
        if(foreground) {
            StepTracker.getInstance(getApplicationContext()).release();
        }
    }

    @Override
    public void initAfterCreate() {
        initTracker();

        if(AppPrefs.getUserId() != null && DeviceInfo.isAvailable(this)) {
            startServices();
        }

        long streakStartTime = WalkActivityManager.getInstance(getApplicationContext()).getStreakStartTime();
        // Zero means no streak start is recorded, so the stored date is left unchanged.
        if (streakStartTime != 0) StepUpPreferences.setStartSuccessDate(streakStartTime);
    }

    public final void initTracker() {
        try {
            MateManager.getInstance(getApplicationContext()).loadMates();
        } catch (Exception e) {
            Logger3.d(TAG, "error=%s", e.getMessage());
        }
    }

    public void startServices() {
        try {
            StepTracker tracker = StepTracker.getInstance(getApplicationContext());
            // start runs before startTracking on the same singleton. If start throws,
            // startTracking is skipped and the exception goes to the log and to Crashlytics.
            tracker.start();
            tracker.startTracking();
        } catch (Exception e) {
            Logger3.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void refreshData() {
        try {
            StepTracker tracker = StepTracker.getInstance(getApplicationContext());
            tracker.stopTracking();
        } catch (Exception e) {
            Logger3.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onSessionStart() {
        super.onSessionStart();

        refreshData();
    }

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
