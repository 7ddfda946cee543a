/*
 * Processes the Play install-referrer broadcast. onReceive passes the referrer string to
 * handleReferrer, which URL-decodes it and stores it as "raw_referrer" in AdIdPrefs. It then
 * passes the value to AdIdManager and its API for two server calls, and copies the known query
 * parameters into AdIdPrefs. getReferrer reads from AdIdPrefs and falls back to the legacy
 * "referrer" SharedPreferences, copying what it finds across. Errors at each stage are logged and
 * swallowed.
 */
package com.braroto.quatavo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

import unnamed.AdApiContract;
import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AnalyticsHelper;
import unnamed.DefaultReferrer;
import unnamed.Logger2;

/**
 * Google Play에 등록되어 있는 설치 정보를 받아들이는 리시버.
 * 앱이 설치될때 INSTALL_REFERRER 브로드 캐스트를 수신한다.
 */
public class ReferrerReceiver extends BroadcastReceiver {
    public static final String TAG = Logger2.makeTag(ReferrerReceiver.class);

    public ReferrerReceiver() {
    }

    public static String getReferrer(Context context, String key) {
        String value = null;
        try {
            value = AdIdPrefs.getString(key);

            // Null or empty triggers the fallback. saveReferrer runs even when the legacy lookup
            // also returns null.
            if (TextUtils.isEmpty(value)) {
                // fall back to the legacy "referrer" preferences and migrate the value
                value = context.getSharedPreferences("referrer", Context.MODE_PRIVATE).getString(key, null);

                saveReferrer(key, value);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }

        return value;
    }

    public static void handleReferrer(final Context context, String referrer, boolean ignoreRawReferrer) {
        // A null referrer stores nothing and makes no server calls.
        if (referrer == null) {
            return;
        }

        String rawReferrer = getReferrer(context, "raw_referrer");
        // Handling continues only when forced, when no raw referrer is stored yet, or when the
        // stored one equals DefaultReferrer's value. Any other referrer already recorded is kept.
        if (!ignoreRawReferrer && rawReferrer != null && !rawReferrer.equals(DefaultReferrer.get(context))) {
            return;
        }

        try {
            // Malformed percent sequences make decode throw, and the catch below stops handling
            // before anything is saved.
            String decodedUrl = URLDecoder.decode(referrer, "UTF-8");

            // This is saved before the server calls, so a later unforced call returns early at the
            // check above unless the value matches the default.
            saveReferrer("raw_referrer", decodedUrl);

            AdIdManager.getInstance().setReferrer(context, decodedUrl);

            // Both callbacks only log, and a failure is dropped without a retry.
            AdIdManager.getInstance().getApi().updateReferrer(context, decodedUrl, new AdApiContract.AdCallback<JSONObject>() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(JSONObject response) {
                    Logger2.debug(getTag(), "updateReferrer response=%s", response);
                }
            });

            AdIdManager.getInstance().getApi().reportInstall(context, decodedUrl, new AdApiContract.AdCallback<JSONObject>() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(JSONObject response) {
                    Logger2.debug(getTag(), "createReferrer response=%s", response);
                }
            });

            Logger2.debug(TAG, "ReferrerReceiver: raw referrer=%s, referrer=%s", referrer, decodedUrl);
            AnalyticsHelper.trackEvent("receive_broadcast", "referrer_receiver", "referrer", decodedUrl);

            // The "localhost?" prefix makes the decoded string parse as a query. For example,
            // "referral_code=AB12&channel_code=x" yields referral_code AB12 and channel_code x.
            Uri uri = Uri.parse("localhost?" + decodedUrl);

            String recomdCode = uri.getQueryParameter("referral_code");
            // Only non-empty parameters are saved, so a missing code leaves any earlier stored
            // value in place.
            if (!TextUtils.isEmpty(recomdCode)) {
                saveReferrer("referral_code", recomdCode);
                Logger2.debug(TAG, "recomdCode=%s", recomdCode);
            }

            String channelCode = uri.getQueryParameter("channel_code");
            if (! TextUtils.isEmpty(channelCode)) {
                saveReferrer("channel_code", channelCode);
                Logger2.debug( TAG,"channelCode=%s", channelCode);
            }

            String subscriptionCode = uri.getQueryParameter("subscription_code");
            if (! TextUtils.isEmpty(subscriptionCode)) {
                Logger2.debug( TAG,"subscriptionCode=%s", subscriptionCode);
                saveReferrer("subscription_code", subscriptionCode);
            }

            String rewardGroupId = uri.getQueryParameter("param_invited_reward_group_id_key");
            if (! TextUtils.isEmpty(rewardGroupId)) {
                Logger2.debug( TAG,"rewardGroupId=%s", rewardGroupId);
                saveReferrer("param_invited_reward_group_id_key", rewardGroupId);
            }

            // Runs after all codes are stored, so the update can see them.
            AnalyticsHelper.updateUserInfo();

        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Storage errors are logged only, so callers cannot tell whether the write happened.
     */
    public static void saveReferrer(String key, String value) {
        try {
            AdIdPrefs.putString(key, value);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger2.debug(TAG, "intent = %s", intent);

            // Broadcasts with any other action are ignored. A null action throws inside the try
            // and is logged.
            if (intent != null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                String referrer = intent.getStringExtra("referrer");
                // Passing false lets an already stored non-default raw referrer take precedence
                // over this broadcast.
                handleReferrer(context, referrer, false);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    } // end onReceive

    public static String getTag() {
        return TAG;
    }
}
