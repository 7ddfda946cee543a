/*
 * Receives FCM messages and token updates. onMessageReceived ignores messages while there is no
 * user ID. Otherwise it reads key, type, noti_option and action from the data map and parses the
 * JSON parts, then tracks receipt unless skip_tracking is "true". If the type is enabled in
 * AdIdPrefs, it builds a PushMessage. handleCommand then shows a notification and executeCommand
 * dispatches on the popup type to package checks, secure-code clearing, ad flushes and purges, a
 * participated-ad sync or a config update. onNewToken forwards new tokens to FcmTokenManager.
 */
package com.braroto.quatavo.service.gcm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.util.GsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AdManager;
import unnamed.AnalyticsHelper;
import unnamed.AppConfigStore2;
import unnamed.FcmTokenManager;
import unnamed.Logger2;
import unnamed.NotificationData;
import unnamed.NotificationHelper;
import unnamed.PushMessage;
import unnamed.PackageCheck;
import unnamed.PackageUtils;

public class NbtGcmListenerService extends FirebaseMessagingService {
    public static final String TAG = Logger2.makeTag(NbtGcmListenerService.class);
    /**
     * Source label passed to the receive_message tracking event.
     */
    public final String source;

    public NbtGcmListenerService() {
        source = "gcm_listner";
    }

    public final void checkPackages(Context context, PushMessage data) {
        if (data.getData() == null) return;

        // The payload's string form is parsed by Gson as a JSON list of PackageCheck entries.
        List<PackageCheck> packages =  GsonUtils.gson.fromJson(data.getData().toString(),
                TypeToken.getParameterized(List.class, PackageCheck.class).getType());
        if (packages == null) return;

        for (PackageCheck pkg : packages) {
            // Each entry is only checked, logged and reported as an analytics event; no other
            // state changes.
            boolean checked = PackageUtils.isInstalled(context.getPackageManager(), pkg.getPackageName());
            Logger2.debug(TAG, "checkPackage(): key=%s, package_name=%s, result=%b", pkg.getKey(), pkg.getPackageName(), checked);

            AnalyticsHelper.logFirebaseEvent("check_package", "gcm_listner", "key", pkg.getKey(), "result", checked);
        }


    }

    public final void clearSecureCode(Context context, PushMessage data) {
        Logger2.debug(TAG, "Clear secure code by push");
        // Disables the secure code and then empties it.
        AdIdPrefs.setSecureCodeEnabled(false);
        AdIdPrefs.setSecureCode("");
    }

    public final boolean isEnabledType(String type) {
        // A null type makes the String switch throw NullPointerException. The catch in
        // onMessageReceived absorbs it, so the message is dropped. Unknown types return false, and
        // "extra" is always enabled.
        switch (type) {
            case "notice"  : return AdIdPrefs.isNoticeEnabled();
            case "reward"  : return AdIdPrefs.isRewardEnabled();
            case "benefit" : return AdIdPrefs.isBenefitEnabled();
            case "live"    : return AdIdPrefs.isLiveEnabled();
            case "event"   : return AdIdPrefs.isEventEnabled();
            case "extra"   :
                             return true;
        }

        return false;
    }

    /**
     * GCM 커맨드 수행
     */
    public final void executeCommand(Context context, PushMessage data) {

        try {
            PushMessage.PopupType popupType = data.getPopupType();

            Logger2.debug(TAG, "Execute GCM command %s with %s", popupType, data.getData());
            // Popup types not listed do nothing beyond the notification already shown. A null
            // popup type throws and is logged below.
            switch (popupType) {
                case CHECK_PACKAGE: checkPackages(context, data); break;
                case CLEAR_SECURE_CODE: clearSecureCode(context, data); break;
                case FLUSH_ADS: flushAds(context, data); break;
                // HARD_PURGE_ADS and PURGE_AD both pass true for keepDoing; only SOFT_PURGE_ADS
                // passes false.
                case HARD_PURGE_ADS: purgeAds(context, data, true); break;
                case PURGE_AD: purgeAds(context, data, true); break;
                case SOFT_PURGE_ADS: purgeAds(context, data, false); break;
                case RELOAD_AD_COMPLETE: reloadAdComplete(context, data); break;
                case UPDATE_CONFIG: AppConfigStore2.applyJsonConfigs(data.getData(), true); break;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }

    }

    public final void handleCommand(PushMessage data) {
        // The notification comes first and sits outside executeCommand's try, so an exception here
        // skips the command.
        NotificationHelper.showNotification(this, data);
        executeCommand(this, data);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        String from = message.getFrom();
        Map<String, String> data = message.getData();

        Logger2.debug(TAG, "onMessageReceived from=%s", from);
        Logger2.debug(TAG, "onMessageReceived data=%s", data);

        // With no user ID the message is only logged, not tracked or shown.
        if(TextUtils.isEmpty(AdIdManager.getUserId())) return;

        try {
            String objectKey = data.get("key");
            String type = data.get("type");
            String noti_option = data.get("noti_option");
            String action = data.get("action");
            // skip_tracking is compared case-insensitively, so "TRUE" also suppresses tracking. An
            // absent key counts as false.
            boolean rewardData = (data.containsKey("skip_tracking")) ? data.get("skip_tracking").equalsIgnoreCase("true") : false;

            // Empty strings become null. Malformed JSON throws JSONException, which is caught and
            // drops the message.
            JSONObject noti_option_object = (TextUtils.isEmpty(noti_option)) ? null : new JSONObject(noti_option);
            JSONObject action_object = (TextUtils.isEmpty(action)) ? null : new JSONObject(action);

            // getString throws when the action object has no "cmd", which also drops the message.
            String cmd = (action_object == null) ? null : action_object.getString("cmd");

            if (!rewardData) {
                AnalyticsHelper.trackVar("receive_message", source
                        , "key", objectKey, "type", type, "cmd", cmd);
            }

            if(isEnabledType(type)) {
                Logger2.debug(TAG, "enableNotiAlarm type=%s", type);
                NotificationData notiInfo = NotificationData.parse(noti_option_object);

                PushMessage.Builder builder = new PushMessage.Builder( objectKey, type, cmd );
                PushMessage newData = builder.setNotificationInfo(notiInfo).setAction(action_object).build();
                handleCommand(newData);
            }

        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public void flushAds(Context context, PushMessage notiData)
    {
        AdManager am = AdManager.getInstance();

        // Deletes filters for the integer values carried in the message.
        am.deleteFilters(context, notiData.getValues(Integer.class));
    }

    /**
     * 광고 삭제
     */
    public void purgeAds(Context context, PushMessage notiData, boolean keepDoing)
    {
        AdManager am = AdManager.getInstance();

        am.removeAds(context, notiData.getValues(Integer.class), keepDoing);
    }

    /**
     * 참여한 광고 목록 새로고침
     */
    public final void reloadAdComplete(Context context, PushMessage data) {
        AdManager am = AdManager.getInstance();
        // Ignores the message content and only resyncs the participated list.
        am.syncParticipated(true);
    }

    /**
     * Called if the FCM registration token is updated.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        // The new token is handed over unchanged.
        FcmTokenManager.onTokenRefresh(token);
    }

}
