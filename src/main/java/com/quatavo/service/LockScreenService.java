/*
 * Foreground lock-screen service whose notification shows the user's step count against a step
 * goal. createNotification rebuilds the custom view each time and picks one of four layouts,
 * checked in order: no SIM card, missing activity-recognition permission, unknown goal, or the
 * steps display. onCreate subscribes to the step-state stream and registers a profile listener;
 * both lead to updateNotification, which stores the latest snapshot and reposts under the same
 * notification id. onDestroy disposes the subscription and removes the listener. The stepCount and
 * stepGoal fields are shared by these paths.
 */
package com.quatavo.service;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quatavo.ui.OfferwallProxyActivity;
import com.quatavo.ui.PrepareActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.service.AbstractLockScreenService;
import com.braroto.moves.R;
import com.braroto.moves.ui.statistics.MovesActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.AccountRefresher;
import unnamed.AppConfigStore;
import unnamed.DeviceIdProvider;
import unnamed.Logger2;
import unnamed.MateData;
import unnamed.NotificationChannelType;
import unnamed.PermissionManager;
import unnamed.StepProfileManager;
import unnamed.StepTracker;

public class LockScreenService extends AbstractLockScreenService {

    public static final String TAG = Logger2.tagFor(LockScreenService.class);

    public static int activeServices = 0;

    public boolean initialized = true;

    public NotificationCompat.Builder notificationBuilder;

    public RemoteViews notificationViews;

    public int lastSteps = -1;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts as an empty snapshot, so a notification built before the first stream emission still
     * has a value to format.
     */
    public StepTracker.StepSnapshot stepCount = StepTracker.StepSnapshot.empty();

    /**
     * A value of 0 selects the account layout in createNotification rather than the steps text.
     */
    public int stepGoal = 0;

    /**
     * Kept in a field so onDestroy can remove the exact listener instance that onCreate added.
     */
    public StepProfileManager.StepListener profileListener;


    @Override
    public @Nullable Notification createNotification() {
        Notification notification = null;

        try {
            notificationViews = new RemoteViews(getPackageName(), R.layout.notification_service);

            // With no SIM, the steps label shows a red 14sp warning in place of the count, and the
            // offerwall button, divider and permission prompt are hidden.
            if (!DeviceIdProvider.hasSimCard(this)) {
                notificationViews.setTextViewText(R.id.lbl_steps_value,
                        getString(R.string.warn_add_usim));
                notificationViews.setTextViewTextSize(R.id.lbl_steps_value, Dimension.SP, 14);
                notificationViews.setTextColor(R.id.lbl_steps_value, Color.RED);

                notificationViews.setViewVisibility(R.id.btn_offerwall, View.GONE);
                notificationViews.setViewVisibility(R.id.btn_divider, View.GONE);
                notificationViews.setViewVisibility(R.id.layout_permission, View.GONE);

                notificationViews.setViewVisibility(R.id.layout_steps, View.VISIBLE);
            } else if (!PermissionManager.INSTANCE.isPermissionGranted(
                    this, Manifest.permission.ACTIVITY_RECOGNITION)) {
                // A tap on the permission prompt opens MovesActivity.
                notificationViews.setViewVisibility(R.id.layout_permission, View.VISIBLE);
                notificationViews.setViewVisibility(R.id.layout_steps, View.GONE);

                notificationViews.setViewVisibility(R.id.btn_offerwall, View.GONE);
                notificationViews.setViewVisibility(R.id.btn_divider, View.GONE);

                final @NonNull PendingIntent permissionPendingIntent =
                        createContentPendingIntent(MovesActivity.class);
                notificationViews.setOnClickPendingIntent(R.id.layout_permission,
                        permissionPendingIntent);
            } else if (stepGoal == 0) {
                // Other views keep their layout defaults, because a fresh RemoteViews is inflated
                // on every call.
                notificationViews.setViewVisibility(R.id.layout_account, View.VISIBLE);
                notificationViews.setViewVisibility(R.id.layout_steps, View.GONE);
            } else {
                notificationViews.setViewVisibility(R.id.btn_offerwall, View.VISIBLE);
                notificationViews.setViewVisibility(R.id.btn_divider, View.VISIBLE);
                notificationViews.setViewVisibility(R.id.layout_permission, View.GONE);
                notificationViews.setViewVisibility(R.id.layout_account, View.GONE);

                notificationViews.setViewVisibility(R.id.layout_steps, View.VISIBLE);

                // "%,d" adds the default locale's grouping separator. For example, 12345 steps
                // with a goal of 10000 gives "12,345/10,000" in an English locale, and the whole
                // string is then set in bold.
                String stepsText = String.format("%,d", stepCount.steps) + "/" +
                        String.format("%,d", stepGoal);

                SpannableString ss = new SpannableString(stepsText);
                ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        0, stepsText.length(), 0);

                notificationViews.setTextViewText(R.id.lbl_steps_value, ss);
            }

            // These click targets are attached in every branch, including to views the chosen
            // branch has hidden.
            PendingIntent pendingIntent = createContentPendingIntent(MovesActivity.class);
            notificationViews.setOnClickPendingIntent(R.id.layout_steps, pendingIntent);

            PendingIntent menuPendingIntent = createContentPendingIntent(PrepareActivity.class);
            notificationViews.setOnClickPendingIntent(R.id.btn_menu, menuPendingIntent);

            PendingIntent offerwallPendingIntent =
                    createContentPendingIntent(OfferwallProxyActivity.class);
            notificationViews.setOnClickPendingIntent(R.id.btn_offerwall, offerwallPendingIntent);

            final @NonNull String channelId =
                    NotificationChannelType.LOCK_SCREEN.getChannelId(this);
            // A new builder replaces the previous one on each call. PRIORITY_MIN and setWhen(0)
            // apply on every API level.
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_notification_empty)
                    .setAutoCancel(true)
                    .setWhen(0)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setContentIntent(createContentPendingIntent(MovesActivity.class));

            // API 31 and up uses a decorated custom content view and marks the notification
            // ongoing; older versions set the RemoteViews directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                        .setCustomContentView(notificationViews)
                        .setOngoing(true)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            } else {
                notificationBuilder.setContent(notificationViews);
            }

            // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the foreground notification
            // right away instead of deferring it.
            notification = notificationBuilder.setForegroundServiceBehavior(
                    NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE).build();
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return notification;
    }

    @Override
    public void onBroadcastBundle(final @NonNull Bundle bundle) {
        try {
            final String action = bundle.getString("action");
            // A missing action makes the string switch throw. The empty catch absorbs that, so the
            // superclass still receives the bundle.
            switch (action) {
                // Only the time-tick action does anything here: it refreshes the app config if it
                // is stale.
                case Intent.ACTION_TIME_TICK:
                    AppConfigStore.INSTANCE.refreshIfStale();
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
        }

        super.onBroadcastBundle(bundle);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Reads the goal before subscribing, so the first update already formats against a
            // goal.
            stepGoal = StepTracker.getInstance(this).getGoalSteps();

            // Snapshots are dropped while the stored access token is empty, so the notification
            // only follows steps once logged in. Stream errors are logged and end the
            // subscription.
            Disposable subscription = StepTracker.stepStateSubject
                    .filter(state -> isLoggedIn(state))
                    .subscribe(state -> updateNotification(state),
                            throwable -> logSubscriptionError(throwable));

            StepProfileManager.getInstance(getApplicationContext()).addListener(profileListener =
                    ((oldGoalSteps, oldStepAmount, profile) ->
                            updateStepGoal(oldGoalSteps, oldStepAmount, profile)));

            // Added to disposables so onDestroy can stop further updateNotification calls from the
            // stream.
            disposables.add(subscription);
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Looks only at the access token; the snapshot passed in does not affect the result.
     */
    private boolean isLoggedIn(StepTracker.StepSnapshot stepState) throws Exception {
        return !TextUtils.isEmpty(AccountRefresher.getInstance(
                getApplicationContext()).getAccessToken());
    }

    public static void logSubscriptionError(Throwable throwable) throws Exception {
        Logger2.logError(TAG, throwable.getMessage());
    }

    @Override
    public void onDestroy() {
        try {
            disposables.dispose();
            StepProfileManager.getInstance(getApplicationContext()).removeListener(profileListener);
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        super.onDestroy();
    }

    /**
     * Takes the new target from the profile and redraws with the last known snapshot. The old goal
     * and step values are not used.
     */
    private void updateStepGoal(int oldGoalSteps, int oldStepAmount, MateData profile) {
        stepGoal = profile.getTargetStepCount();
        if(this.stepCount != null) {
            updateNotification(this.stepCount);
        }
    }

    /**
     * Stores the snapshot, writes it back to StepTracker, and then posts the rebuilt notification
     * under the lock-screen settings id, so it replaces the previous one.
     */
    public final void updateNotification(StepTracker.StepSnapshot stepState) {
        try {
            this.stepCount = stepState;

            StepTracker.getInstance(LockScreenService.this).setState(this.stepCount);

            NotificationManagerCompat nm = NotificationManagerCompat.from(this);
            nm.notify(getLockScreenSettings(this).getNotificationId(),
                    createNotification());
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
