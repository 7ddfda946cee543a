/*
 * Reacts to the app's own package being replaced. It checks whether to request the overlay
 * permission, logs an "app_updated" analytics event, resets a stored alarm index and refreshes the
 * account when a user id is stored. If no lasted nickname is stored and either no identity or no
 * refresh token is found, it may queue a ReactiveSignInTask on a single background thread. That
 * task obtains a nickname through a token sign-in, posts it with device identifiers to the
 * REACTIVE_SIGN_IN endpoint, and on a 2xx reply with a user saves that user and restarts several
 * app services.
 */
package com.quatavo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatavo.MainApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.auth.data.NBTUser;
import com.braroto.quatavo.lockscreen.OverlayPermissionView;
import com.braroto.quatavo.network.NetworkUsageReceiver;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountRefresher;
import unnamed.AdIdHelper;
import unnamed.AdIdManager;
import unnamed.AdManager;
import unnamed.ApiEndpoint;
import unnamed.AnalyticsHelper;
import unnamed.AppPrefs;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.CryptoUtils;
import unnamed.DeviceIdProvider;
import unnamed.Logger2;
import unnamed.MapBuilder;
import unnamed.MovesAppHelper;
import unnamed.NotificationChannelType;
import unnamed.PermissionManager;
import unnamed.UserInfoParser;
import unnamed.UserStore;

public class InstallReceiver extends BroadcastReceiver {

    public static final String TAG = Logger2.tagFor(InstallReceiver.class);

    public static String getTag() { return TAG; }

    /**
     * A single-thread executor, static across receiver instances, so tasks queued by repeated
     * broadcasts run one after another, never in parallel.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final class ReactiveSignInTask implements Runnable {

        /**
         * Used as the stream filter predicate. It is declared to throw so it fits that predicate's
         * signature.
         */
        public static boolean hasNickname(final @NonNull NBTUser user) throws Exception {
            return user.getNickname() != null;
        }

        public Context context;
        public String deviceId;
        public String androidId;

        /**
         * Captures the device identifier and ANDROID_ID when the task is created, on the broadcast
         * thread. run then uses those values.
         */
        public ReactiveSignInTask(final @NonNull Context context) {
            this.context = context;
            this.deviceId = MainApplication.getInstance().getDeviceIdentifier();
            this.androidId = Settings.Secure.getString(
                    this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        /**
         * blockingFirst waits for the first sign-in response that has a nickname, so this must run
         * off the main thread. If the stream ends without such a response, or sign-in fails, the
         * exception is swallowed and null is returned.
         */
        public final @Nullable String lookupNickname() {
            try {
                AuthSdk.INSTANCE.setExtraInfo(DeviceIdProvider.getDeviceId(context));

                return AuthRepository.INSTANCE.signInWithToken()
                        .filter(response -> hasNickname(response)).blockingFirst().getNickname();
            } catch (Exception e) {
                // a failed lookup yields no nickname
            }

            return null;
        }

        /**
         * requestSync blocks until the server replies. The encrypted nickname is sent as null when
         * the nickname is empty, and "is_forced" is always the string "true".
         */
        public final boolean requestReactiveSignIn(final @NonNull String nickname) {
            Map<String, Object> params = MapBuilder.buildMap(
                    "nickname", nickname,
                    "device_id", this.deviceId,
                    "nickname_enc", TextUtils.isEmpty(nickname) ? null : CryptoUtils.encrypt(nickname),
                    "android_id", this.androidId,

                    "is_forced", "true"
            );

            String response = ApiEndpoint.REACTIVE_SIGN_IN.requestSync(context, params);

            Logger2.logInfo(getTag(), "requestReactiveSignIn response " + response);

            try {
                JSONObject jsonBody = new JSONObject(response);

                JSONObject options = jsonBody.getJSONObject("options");
                // Integer division keeps only the hundreds digit, so any code from 200 to 299
                // passes: 201/100 is 2, while 404/100 is 4. A missing "options" object throws and
                // ends in the catch, which returns false.
                if (options.has("status_code")
                        && (options.getInt("status_code") / 100 == 2)) {
                    JSONArray body = jsonBody.getJSONArray("body");
                    // An empty body array returns false with no stored state changed.
                    if (body.length() > 0) {
                        JSONObject userObject = body.getJSONObject(0);

                        Logger2.logInfo(getTag(), "requestReactiveSignIn userObject " + userObject.toString());

                        // The user is saved before the pref resets and service refreshes below, so
                        // those later steps run with the new user already stored.
                        AppPrefs.saveUser(UserInfoParser.fromJson(userObject));

                        AppPrefs.setCashButtonEnabled(true);
                        AppPrefs.setSuspendLockscreenUntil(0);
                        AppPrefs.setSuspendLockscreenUntilReboot(false);
                        AppPrefs.setCashButtonSkinChangeQuestion(false);

                        AdIdManager.setEnabled(true);
                        AdIdManager.setLastTime(0);
                        AdIdManager.setSyncRequired(false);
                        AdIdManager.refresh();

                        AnalyticsHelper.updateUserInfo();

                        AdManager.getInstance().refreshAdsIfNeeded(context, true);

                        NetworkUsageReceiver.sendPredownloadEvent("IR:requestReactiveSignIn");

                        MainApplication.getInstance().refreshSession();

                        MainApplication.refreshConfig();

                        MainApplication.getInstance().onForegroundChanged(false);

                        MovesAppHelper.INSTANCE.startLockScreenService();

                        return true;
                    }
                }
            } catch (Exception e) {
                Logger2.logError(getTag(), "Exception =%s", e.getMessage());
            }

            return false;
        }

        @Override
        public void run() {
            try {
                if (TextUtils.isEmpty(AdIdHelper.getAdId())) {
                    AdIdHelper.fetchAdId();
                }

                // An empty or null nickname stops the task before any request is sent.
                String nickname = lookupNickname();
                Logger2.logInfo(getTag(), "requestLookup nickname " + nickname);
                if (TextUtils.isEmpty(nickname)) return;

                requestReactiveSignIn(nickname);
            } catch (Exception e) {
                Logger2.logError(getTag(), "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Logs an event with an empty bundle. A failure is logged and reported but never stops
     * onReceive.
     */
    public final void logAppUpdatedEvent(final @NonNull Context context) {
        try {
            final Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(context).logEvent("app_updated", bundle);
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void requestOverlayPermissionIfNeeded(final @NonNull Context context) {
        try {
            // Greater than P means API 29 or higher.
            final boolean isSdkAbove28 = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;

            final boolean canDrawOverlays =
                    PermissionManager.INSTANCE.canDrawOverlays(context);
            final boolean fullScreenIntentEnabled =
                    NotificationChannelType.LOCK_SCREEN_FULLSCREEN_INTENT.isEnabled(context);

            // Requests the permission only when a user id is stored, the device runs API 29 or
            // higher, the app cannot draw overlays and the full-screen-intent channel is disabled;
            // all four must hold.
            final boolean shouldRequestOverlayPermission =
                    (AppPrefs.hasUserId()
                    && isSdkAbove28
                    && !canDrawOverlays
                    && !fullScreenIntentEnabled);

            if (shouldRequestOverlayPermission) {
                OverlayPermissionView.Companion.requestOverlayPermission();
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onReceive(final @NonNull Context context, final @NonNull Intent intent) {
        try {
            final String action = intent.getAction();
            Logger2.logInfo(TAG, "InstallReceiver onReceive action " + action);

            // Every other action is logged and then ignored.
            if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
                requestOverlayPermissionIfNeeded(context);

                logAppUpdatedEvent(context);

                Logger2.logInfo(TAG, "InstallReceiver my package replaced");

                final @Nullable String originNickname = AppPrefs.getStoredNickname();
                // Despite the variable name, this value comes from getUserId.
                final @Nullable String nickname = AppPrefs.getUserId();
                final @Nullable String lastedNickname = AppPrefs.getLastedNickname();

                Logger2.logInfo(TAG, "InstallReceiver origin nickname " + originNickname);
                Logger2.logInfo(TAG, "InstallReceiver nickname " + nickname);
                Logger2.logInfo(TAG, "InstallReceiver lastedNickname " + lastedNickname);

                AppPrefs.setUncaughtExceptionAlarmIndex(0);

                // Refreshes the account only when a user id is stored; the checks below run either
                // way.
                if (!TextUtils.isEmpty(nickname)) {
                    AccountRefresher.getInstance(context).refresh();
                }

                // A stored lasted nickname ends handling here, so no sign-in task is queued.
                if (!TextUtils.isEmpty(lastedNickname)) return;

                // Goes on when both the origin nickname and the user id are empty, or when there
                // is no refresh token. For example, a stored origin nickname with an empty user id
                // but a present refresh token skips the sign-in.
                if ((TextUtils.isEmpty(originNickname) && TextUtils.isEmpty(nickname))
                        || TextUtils.isEmpty(UserStore.INSTANCE.getRefreshToken())) {

                    Logger2.logInfo(TAG, "InstallReceiver getContentAdList size  " +
                            AdManager.getInstance().getMetaType3().size());

                    // With an empty getMetaType3 list, onForegroundChanged(true) runs in place of
                    // the sign-in task.
                    if (AdManager.getInstance().getMetaType3().size() <= 0) {
                        MainApplication.getInstance().onForegroundChanged(true);

                        return;
                    }

                    // Passes the application context, so the queued task does not keep the
                    // broadcast's context.
                    executor.execute(new ReactiveSignInTask(context.getApplicationContext()));
                }
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
