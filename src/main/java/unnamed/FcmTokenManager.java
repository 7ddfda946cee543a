/*
 * Keeps the push token and topic subscriptions in step with the server. A refreshed token goes
 * through sendRegistrationToServer, which calls syncFcmToken only when the token differs from the
 * one stored in AdIdPrefs. syncFcmToken subscribes default topics and posts the token. On success
 * the server's topic list updates AdIdPrefs, and the token and version are stored. On a
 * NetworkException the stored state is reset, and AdIdPrefs then decides whether a later refresh
 * resends the token.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.braroto.quatavo.model.UserProfile;
import com.braroto.cashstagram.network.NetworkException;

import java.util.List;

public class FcmTokenManager {
    public static final String TAG = Logger2.makeTag(FcmTokenManager.class);

    public static void syncFcmToken(String fcmToken) {
        String gadId = AdIdManager.getAdId();
        // Without an advertising id nothing is subscribed, posted or saved, so the stored token is
        // not updated to this one.
        if (TextUtils.isEmpty(gadId))
            return;

        AdIdPrefs.isNoticePushEnabled();
        AdIdPrefs.isEventPushEnabled();
        AdIdPrefs.isRewardPushEnabled();
        AdIdPrefs.isBenefitPushEnabled();

        subscribeDefaultTopics();

        // syncToken handles a successful response and handleSyncError a failed one.
        ApiRepository.INSTANCE.postGcmToken(fcmToken)
                .subscribe(syncResult -> syncToken(fcmToken, syncResult)
                        , err -> handleSyncError(err));
    }

    public static void setLiveTopic(boolean live){
        if(live)
            FirebaseMessaging.getInstance().subscribeToTopic("nbt-live");
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic("nbt-live");
    }

    public static void syncToken(String fcmToken, SyncResult syncResult) throws Exception {
        applyTopicSettings(syncResult.getTopics());
        // A null version name becomes "0" before conversion, and the numeric version is stored
        // alongside the token.
        saveSyncResult(new AppVersion(AdIdManager.getVersionName() == null ? "0" : AdIdManager.getVersionName()).getNumericValue(), fcmToken);
    }

    public static void applyTopicSettings(List<TopicSetting> topics){
        for (TopicSetting topic : topics) {
            boolean enabled = topic.isEnabled();
            String topicName = topic.getName();
            // Unrecognised topic names are ignored; only live also changes an FCM subscription,
            // and the others only update a preference.
            switch (topicName){
                case "benefit":
                    AdIdPrefs.setBenefitPushEnabled(enabled);
                    break;
                case "event":
                    AdIdPrefs.setEventPushEnabled(enabled);
                    break;
                case "live":
                    setLiveTopic(enabled);
                    AdIdPrefs.setLivePushEnabled(enabled);
                    break;
                case "notice":
                    AdIdPrefs.setNoticePushEnabled(enabled);
                    break;
                case "reward":
                    AdIdPrefs.setRewardPushEnabled(enabled);
                    break;
            }
        }
    }

    public static void onTokenRefresh(@NonNull String refreshedToken) {
        try {
            Logger2.debug(TAG, "onTokenRefresh");
            Logger2.debug(TAG, "Refreshed token : " + refreshedToken);
            AnalyticsHelper.trackEvent("refresh_token", "firebase_instance_id_service", "fcm_token", refreshedToken);
            AnalyticsHelper.flushEvents();

            // An empty token never reaches the server; exceptions from tracking or syncing are
            // logged here and not rethrown.
            if (!TextUtils.isEmpty(refreshedToken)) sendRegistrationToServer(refreshedToken);

        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public static void sendRegistrationToServer(String token) {
        String savedToken = AdIdPrefs.getFcmToken();

        Logger2.debug(TAG, "sendRegistrationToServer savedToken " + savedToken + " token " + token);

        // A null stored token counts as empty, so after handleSyncError clears it the same token
        // is sent again.
        if (TextUtils.isEmpty(savedToken) || !savedToken.equals(token))
            syncFcmToken(token);
    }

    public static void subscribeDefaultTopics() {
        try {
            UserProfile userProfile = AdIdManager.getUserProfile();
            AppVersion version = new AppVersion(AdIdManager.getConfig().getAppVersion());

            // The global and version topics are attempted every time, while the profile topics
            // need a non-null profile. Any failure is logged and reported to Crashlytics, so
            // syncFcmToken still goes on to post the token.
            FirebaseMessaging.getInstance().subscribeToTopic("global");
            if (AdIdManager.getConfig().isOneStore()) FirebaseMessaging.getInstance().subscribeToTopic("store_onestore");
            FirebaseMessaging.getInstance().subscribeToTopic("version_" + version.toString());
            if (userProfile != null) {
                FirebaseMessaging.getInstance().subscribeToTopic("sex_" + userProfile.getSex());
                FirebaseMessaging.getInstance().subscribeToTopic("age_" + userProfile.getAge());
                FirebaseMessaging.getInstance().subscribeToTopic("marriage_" + userProfile.getMarriage());
                FirebaseMessaging.getInstance().subscribeToTopic("location_" + userProfile.getLocation());
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void saveSyncResult(int version, String token) {
        AdIdPrefs.setFcmTokenVersion(version);
        AdIdPrefs.setFcmToken(token);
    }

    public static void handleSyncError(Throwable e) throws Exception {
        if (e instanceof NetworkException) {
            NetworkException apie = (NetworkException) e;
            FirebaseCrashlytics.getInstance().recordException(new Exception("GcmTokenSyncApi response " + apie.getMessage()));
            // Storing version -1 and a null token makes the next sendRegistrationToServer treat
            // the token as unsent and sync it again; other errors leave AdIdPrefs untouched.
            saveSyncResult(-1, null);
        } else {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
