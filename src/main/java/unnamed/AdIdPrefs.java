/*
 * Keeps the SDK's settings, counters and sync state in one private SharedPreferences file, opened
 * from the static context in AppContextHolder. Every read goes through prefs(), which yields null
 * until that context is set, and each getter then returns a fixed default (null, 0, -1, false or
 * true depending on the key). Every write goes through edit(), which logs and drops the value in
 * that case. Writes use Editor.apply, so later reads in the process see the new value at once
 * while the disk write happens in the background. Many getters are aliases reading the same key
 * under another name, so one stored switch can answer to several methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lock screen SDK's stored settings and counters (SharedPreferences "ad_id_prefs"): ad id,
 * notification and push switches, settings options, network usage counters, meta/list sync state,
 * alarm times. Read before the app context is set (AppContextHolder), getters give their defaults
 * and setters do nothing.
 */
public final class AdIdPrefs {
    /**
     * File name of every key below; renaming it would make all getters fall back to their
     * defaults, since existing values stay in the old file.
     */
    private static final String PREFS = "ad_id_prefs";
    private static final String TAG = "AdIdPrefs";

    /**
     * Static access only; nothing holds an instance.
     */
    private AdIdPrefs() {
    }

    /**
     * Callback that edit() hands a single open editor; it only stages puts and removes, and edit()
     * commits them together in one apply.
     */
    private interface Edit {
        void apply(SharedPreferences.Editor editor);
    }

    /**
     * Returns null while AppContextHolder.context is unset; opening on the application context
     * means the file is never tied to an activity, and the framework hands back the same cached
     * instance for the same name on each call.
     */
    private static SharedPreferences prefs() {
        Context context = AppContextHolder.context;
        return context == null ? null
                : context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void edit(Edit edit) {
        SharedPreferences p = prefs();
        // Without a context the change is lost, not queued: a later call has to write it again.
        if (p == null) {
            android.util.Log.w(TAG, "no app context yet: value not stored");
            return;
        }
        // Everything the callback stages lands in one commit, so paired keys such as
        // meta_timestamp and meta_json are never seen half-updated.
        SharedPreferences.Editor editor = p.edit();
        edit.apply(editor);
        // apply returns immediately with no success result; the in-memory value is updated before
        // it returns.
        editor.apply();
    }

    // ---- keys given by the callers

    public static String getString(String key) {
        SharedPreferences p = prefs();
        // Null means either no context yet or no value under the key; callers cannot tell which.
        return p == null ? null : p.getString(key, null);
    }

    public static void putString(String key, String value) {
        // Storing a null value removes the key, so a later getString returns null again.
        edit(e -> e.putString(key, value));
    }

    public static int getInt(String key) {
        SharedPreferences p = prefs();
        // Zero stands for both an absent key and a stored zero; reading with getInt a key that was
        // stored with another type throws ClassCastException.
        return p == null ? 0 : p.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        edit(e -> e.putInt(key, value));
    }

    public static long getLong(String key) {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        edit(e -> e.putLong(key, value));
    }

    // ---- the same stored values under the other names callers use

    public static String getAdListUrl() {
        // Reads the same "list_url" entry that getListUrl reads and setListUrl writes.
        return getListUrl();
    }

    public static long getTimeDealEnd() {
        // Same "time_deal_end_at" value as getTimeDealEndAt; zero when never set.
        return getTimeDealEndAt();
    }

    public static boolean isFeatureOneEnabled() {
        // Option one: the "option_volume_key_navigation" switch, off unless set.
        return isVolumeKeyNavigationEnabled();
    }

    public static boolean isFeatureTwoEnabled() {
        // Option two: the "option_vibration" switch, on unless set to false.
        return isVibrationEnabled();
    }

    public static boolean isFeatureThreeEnabled() {
        // Option three: the "option_notification_center" switch, on unless set to false.
        return isPopupNotificationCenterEnabled();
    }

    /** The notification center switch (settings option three). */
    public static boolean isEnabled() {
        return isPopupNotificationCenterEnabled();
    }

    public static boolean isNoticeEnabled() {
        // The five alarm aliases below each read one "alarm_*" key, every one defaulting to true.
        return isNoticeAlarmEnabled();
    }

    public static boolean isEventEnabled() {
        return isEventAlarmEnabled();
    }

    public static boolean isRewardEnabled() {
        return isRewardAlarmEnabled();
    }

    public static boolean isBenefitEnabled() {
        return isBenefitAlarmEnabled();
    }

    public static boolean isLiveEnabled() {
        return isLiveAlarmEnabled();
    }

    public static boolean getAlarmBenefit() {
        // Same "alarm_benefit" switch as isBenefitAlarmEnabled and isNotificationEnabled.
        return isBenefitAlarmEnabled();
    }

    /** Saved-cash notifications: on unless the benefit alarm is off. */
    public static boolean isNotificationEnabled() {
        return isBenefitAlarmEnabled();
    }

    // ---- ad id collection consent

    /** Set when the ad id changed and the user must be asked again; cleared once allowed. */
    public static void setCollectionAllowed(boolean required) {
        // Writes the "ad_id_popup_required" flag that isRefreshRequired and isPopupRequired both
        // read.
        edit(e -> e.putBoolean("ad_id_popup_required", required));
    }

    /** The server's answer whether ad id collection may be asked for. */
    public static void setCollectionAllowedFromRemote(boolean allowed) {
        // Read only by isPopupRequired, where a value never written counts as true.
        edit(e -> e.putBoolean("ad_id_collection_allowed_remote", allowed));
    }

    public static boolean isRefreshRequired() {
        SharedPreferences p = prefs();
        // Looks at the local flag alone; the server's answer plays no part here.
        return p != null && p.getBoolean("ad_id_popup_required", false);
    }

    public static boolean isPopupRequired() {
        SharedPreferences p = prefs();
        // Both conditions must hold: with the local flag true and no server answer stored the
        // result is true, but once the server stored false it becomes false whatever the local
        // flag says.
        return p != null && p.getBoolean("ad_id_popup_required", false)
                && p.getBoolean("ad_id_collection_allowed_remote", true);
    }

    // ---- meta matrix

    public static void setMeta(String timestamp, String json) {
        // Timestamp and JSON go into one apply so a timestamp is never paired with another sync's
        // matrix.
        edit(e -> e.putString("meta_timestamp", timestamp).putString("meta_json", json));
    }

    public static String getMetaTimestamp() {
        return getString("meta_timestamp");
    }

    public static String getMetaJson() {
        return getString("meta_json");
    }

    /** Resets the meta slot counter; the day of the reset is kept for {@link #isMetaExpired}. */
    public static void setMetaCounter(int counter) {
        // The time is taken before edit(); with no context neither the counter nor its time is
        // stored, so isMetaExpired keeps its old answer.
        long now = System.currentTimeMillis();
        edit(e -> e.putInt("meta_counter", counter).putLong("meta_counter_time", now));
    }

    /** The slot counter was last reset on another day than today. */
    public static boolean isMetaExpired() {
        SharedPreferences p = prefs();
        if (p == null) {
            return false;
        }
        // Zero means the counter was never reset here or was dropped by clearConfig, which counts
        // as expired.
        long at = p.getLong("meta_counter_time", 0L);
        // isToday compares with the device's current local day, so a reset at 23:50 yesterday is
        // expired at 00:10 today, and changing the clock or time zone changes the answer.
        return at == 0L || !DateUtils.isToday(at);
    }

    // ---- stored JSON

    public static void setWeatherData(JSONObject data) {
        // A null object removes the key, after which getWeatherInfo returns an empty object.
        putString("weather_data", data == null ? null : data.toString());
    }

    public static JSONObject getWeatherInfo() {
        return json("weather_data");
    }

    public static JSONObject getConditionVariables() {
        // Within this class only putString with this key stores a value for it.
        return json("condition_variables");
    }

    private static JSONObject json(String key) {
        String s = getString(key);
        // Key absent or no context yet: an empty object is returned rather than null.
        if (s == null) {
            return new JSONObject();
        }
        try {
            // Parsed afresh on each call, so changes made to the returned object never reach the
            // stored string.
            return new JSONObject(s);
        } catch (JSONException e) {
            // A malformed stored string also yields an empty object; the bad value stays stored
            // until overwritten.
            return new JSONObject();
        }
    }

    public static String getContentsData() {
        // Stored only through putString under "contents_data"; null when never written.
        return getString("contents_data");
    }

    // ---- install tracking and counters

    public static String getInstallingPackage() {
        return getString("installing_package");
    }

    public static int getInstallingCampaign() {
        // Read with getInt, so the value must have been written with putInt.
        return getInt("installing_campaign");
    }

    public static int getUnlockCount() {
        // Zero until a caller stores a count through putInt.
        return getInt("unlock_count");
    }

    // ---- clearing

    /** Drops the synced configuration: list url, meta matrix, retarget groups, slot cursor. */
    public static void clearConfig() {
        // Removing meta_counter_time makes isMetaExpired report true afterwards, and the slot
        // cursor reads 0 again.
        edit(e -> e.remove("list_url").remove("meta_timestamp").remove("meta_json")
                .remove("retarget_groups").remove("slot_cursor").remove("meta_counter")
                .remove("meta_counter_time"));
    }

    /** Drops the stored lock state. */
    public static void clearLockState() {
        // Only this removal touches "lock_state" in this class.
        edit(e -> e.remove("lock_state"));
    }

    // ---- plain stored values

    public static String getListUrl() {
        SharedPreferences p = prefs();
        return p == null ? null : p.getString("list_url", null);
    }

    public static void setListUrl(String value) {
        edit(e -> e.putString("list_url", value));
    }

    public static long getBaseRxBytes() {
        // Network usage counters below all default to 0 bytes when unset or without a context.
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("base_rx_bytes", 0L);
    }

    public static void setBaseRxBytes(long value) {
        edit(e -> e.putLong("base_rx_bytes", value));
    }

    public static long getBaselineTime() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("baseline_time", 0L);
    }

    public static void setBaselineTime(long value) {
        edit(e -> e.putLong("baseline_time", value));
    }

    public static long getRxBaseline() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("rx_baseline", 0L);
    }

    public static void setRxBaseline(long value) {
        edit(e -> e.putLong("rx_baseline", value));
    }

    public static long getRxBytes() {
        SharedPreferences p = prefs();
        // Reads "last_total_rx_bytes", the key setLastTotalRxBytes writes.
        return p == null ? 0L : p.getLong("last_total_rx_bytes", 0L);
    }

    public static void setLastTotalRxBytes(long value) {
        edit(e -> e.putLong("last_total_rx_bytes", value));
    }

    public static long getGlideLoadBytes() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("glide_load_bytes", 0L);
    }

    public static void setGlideLoadBytes(long value) {
        edit(e -> e.putLong("glide_load_bytes", value));
    }

    public static long getVideoBytes() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("video_bytes", 0L);
    }

    public static void setVideoBytes(long value) {
        edit(e -> e.putLong("video_bytes", value));
    }

    public static long getWebviewBytes() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("webview_bytes", 0L);
    }

    public static void setWebviewBytes(long value) {
        edit(e -> e.putLong("webview_bytes", value));
    }

    public static long getDataUsage() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("data_usage", 0L);
    }

    public static void setDataUsage(long value) {
        edit(e -> e.putLong("data_usage", value));
    }

    public static long getTotalDataUsage() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("total_data_usage", 0L);
    }

    public static void setTotalDataUsage(long value) {
        edit(e -> e.putLong("total_data_usage", value));
    }

    public static String getFcmToken() {
        SharedPreferences p = prefs();
        return p == null ? null : p.getString("fcm_token", null);
    }

    public static void setFcmToken(String value) {
        edit(e -> e.putString("fcm_token", value));
    }

    public static void setFcmTokenVersion(int value) {
        edit(e -> e.putInt("fcm_token_version", value));
    }

    public static long getFlexibleUpdateShownAt() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("flexible_update_shown_at", 0L);
    }

    public static void setFlexibleUpdateShownAt(long value) {
        edit(e -> e.putLong("flexible_update_shown_at", value));
    }

    public static int getFlexibleUpdateVersionCode() {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt("flexible_update_version_code", 0);
    }

    public static void setFlexibleUpdateVersionCode(int value) {
        edit(e -> e.putInt("flexible_update_version_code", value));
    }

    public static long getLastDailyUpdate() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("last_daily_update", 0L);
    }

    public static void setLastDailyUpdate(long value) {
        edit(e -> e.putLong("last_daily_update", value));
    }

    public static int getNetworkType() {
        SharedPreferences p = prefs();
        // Defaults to -1 rather than 0, so "nothing stored" stays distinguishable from a stored
        // type value of 0.
        return p == null ? -1 : p.getInt("network_type", -1);
    }

    public static void setNetworkType(int value) {
        edit(e -> e.putInt("network_type", value));
    }

    public static long getNoticeHideUntil() {
        SharedPreferences p = prefs();
        // Zero when never set, which any positive current time already passes.
        return p == null ? 0L : p.getLong("notice_hide_until", 0L);
    }

    public static void setNoticeHideUntil(long value) {
        edit(e -> e.putLong("notice_hide_until", value));
    }

    public static String getPushToken() {
        SharedPreferences p = prefs();
        return p == null ? null : p.getString("push_token", null);
    }

    public static void setPushToken(String value) {
        edit(e -> e.putString("push_token", value));
    }

    public static void setPushTokenType(int value) {
        edit(e -> e.putInt("push_token_type", value));
    }

    public static String getRetargetGroups() {
        SharedPreferences p = prefs();
        return p == null ? null : p.getString("retarget_groups", null);
    }

    public static void setRetargetGroups(String value) {
        edit(e -> e.putString("retarget_groups", value));
    }

    public static int getSlotCursor() {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt("slot_cursor", 0);
    }

    public static void setSlotCursor(int value) {
        edit(e -> e.putInt("slot_cursor", value));
    }

    public static String getStoredAdId() {
        SharedPreferences p = prefs();
        return p == null ? null : p.getString("ad_id", null);
    }

    public static void setStoredAdId(String value) {
        edit(e -> e.putString("ad_id", value));
    }

    public static boolean getStoredLimitAdTracking() {
        SharedPreferences p = prefs();
        return p == null ? false : p.getBoolean("limit_ad_tracking", false);
    }

    public static void setStoredLimitAdTracking(boolean value) {
        edit(e -> e.putBoolean("limit_ad_tracking", value));
    }

    public static long getStoredElapsed() {
        SharedPreferences p = prefs();
        // Reads "next_alarm", the key setNextAlarm writes.
        return p == null ? 0L : p.getLong("next_alarm", 0L);
    }

    public static void setNextAlarm(long value) {
        edit(e -> e.putLong("next_alarm", value));
    }

    public static long getStoredRealtime() {
        // Companion of "next_alarm" under its own key, "next_alarm_realtime".
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("next_alarm_realtime", 0L);
    }

    public static void setStoredRealtime(long value) {
        edit(e -> e.putLong("next_alarm_realtime", value));
    }

    public static long getTimeDealEndAt() {
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("time_deal_end_at", 0L);
    }

    public static void setTimeDealEndAt(long value) {
        edit(e -> e.putLong("time_deal_end_at", value));
    }

    public static long getTimeDealStart() {
        // Reads "time_deal_start_at", written by setTimeDealStartAt.
        SharedPreferences p = prefs();
        return p == null ? 0L : p.getLong("time_deal_start_at", 0L);
    }

    public static void setTimeDealStartAt(long value) {
        edit(e -> e.putLong("time_deal_start_at", value));
    }

    public static String getTimeDealUpdatedAt() {
        SharedPreferences p = prefs();
        // Stored as a string, unlike the start and end times, which are longs.
        return p == null ? null : p.getString("time_deal_updated_at", null);
    }

    public static void setTimeDealUpdatedAt(String value) {
        edit(e -> e.putString("time_deal_updated_at", value));
    }

    public static void setInactiveTimestamp(String value) {
        edit(e -> e.putString("inactive_timestamp", value));
    }

    public static void setSecureCode(String value) {
        edit(e -> e.putString("secure_code", value));
    }

    public static void setSecureCodeEnabled(boolean value) {
        edit(e -> e.putBoolean("secure_code_enabled", value));
    }

    public static boolean isConsentGiven() {
        SharedPreferences p = prefs();
        // Reads "network_notice_dismissed", the flag setNoticeDismissed writes; false until it is
        // set.
        return p == null ? false : p.getBoolean("network_notice_dismissed", false);
    }

    public static void setNoticeDismissed(boolean value) {
        edit(e -> e.putBoolean("network_notice_dismissed", value));
    }

    public static boolean isVideoAdModalShown() {
        SharedPreferences p = prefs();
        // Same "video_ad_modal_shown" key that setAutoViewPopupDismissed writes.
        return p == null ? false : p.getBoolean("video_ad_modal_shown", false);
    }

    public static void setAutoViewPopupDismissed(boolean value) {
        edit(e -> e.putBoolean("video_ad_modal_shown", value));
    }

    public static boolean isVideoModalShown() {
        SharedPreferences p = prefs();
        // Same "video_modal_shown" key that setVideoPopupDismissed writes.
        return p == null ? false : p.getBoolean("video_modal_shown", false);
    }

    public static void setVideoPopupDismissed(boolean value) {
        edit(e -> e.putBoolean("video_modal_shown", value));
    }

    public static boolean isVolumeKeyNavigationEnabled() {
        SharedPreferences p = prefs();
        return p == null ? false : p.getBoolean("option_volume_key_navigation", false);
    }

    public static void setOptionOneEnabled(boolean value) {
        // Writes the switch read by isVolumeKeyNavigationEnabled and isFeatureOneEnabled.
        edit(e -> e.putBoolean("option_volume_key_navigation", value));
    }

    public static boolean isVibrationEnabled() {
        SharedPreferences p = prefs();
        // Unlike option one, vibration counts as on until explicitly turned off.
        return p == null ? true : p.getBoolean("option_vibration", true);
    }

    public static void setOptionTwoEnabled(boolean value) {
        edit(e -> e.putBoolean("option_vibration", value));
    }

    public static boolean isPopupNotificationCenterEnabled() {
        SharedPreferences p = prefs();
        return p == null ? true : p.getBoolean("option_notification_center", true);
    }

    public static void setOptionThreeEnabled(boolean value) {
        edit(e -> e.putBoolean("option_notification_center", value));
    }

    public static boolean isFeatureFourEnabled() {
        SharedPreferences p = prefs();
        // Option four has no alias getter; it is off unless set.
        return p == null ? false : p.getBoolean("option_shake", false);
    }

    public static void setOptionFourEnabled(boolean value) {
        edit(e -> e.putBoolean("option_shake", value));
    }

    public static boolean isNoticeAlarmEnabled() {
        SharedPreferences p = prefs();
        // Every alarm switch from here down defaults to true, so a fresh install has all alarms
        // on.
        return p == null ? true : p.getBoolean("alarm_notice", true);
    }

    public static void setNoticeAlarm(boolean value) {
        edit(e -> e.putBoolean("alarm_notice", value));
    }

    public static boolean isEventAlarmEnabled() {
        SharedPreferences p = prefs();
        return p == null ? true : p.getBoolean("alarm_event", true);
    }

    public static void setEventAlarm(boolean value) {
        edit(e -> e.putBoolean("alarm_event", value));
    }

    public static boolean isRewardAlarmEnabled() {
        SharedPreferences p = prefs();
        return p == null ? true : p.getBoolean("alarm_reward", true);
    }

    public static void setRewardAlarm(boolean value) {
        edit(e -> e.putBoolean("alarm_reward", value));
    }

    public static boolean isBenefitAlarmEnabled() {
        SharedPreferences p = prefs();
        return p == null ? true : p.getBoolean("alarm_benefit", true);
    }

    public static void setBenefitAlarm(boolean value) {
        edit(e -> e.putBoolean("alarm_benefit", value));
    }

    public static boolean isLiveAlarmEnabled() {
        SharedPreferences p = prefs();
        return p == null ? true : p.getBoolean("alarm_live", true);
    }

    public static void setLiveAlarm(boolean value) {
        edit(e -> e.putBoolean("alarm_live", value));
    }

    public static boolean isNoticePushEnabled() {
        SharedPreferences p = prefs();
        // The push switches likewise default to true when never written.
        return p == null ? true : p.getBoolean("push_notice", true);
    }

    public static void setNoticePushEnabled(boolean value) {
        edit(e -> e.putBoolean("push_notice", value));
    }

    public static boolean isEventPushEnabled() {
        SharedPreferences p = prefs();
        return p == null ? true : p.getBoolean("push_event", true);
    }

    public static void setEventPushEnabled(boolean value) {
        edit(e -> e.putBoolean("push_event", value));
    }

    public static boolean isRewardPushEnabled() {
        SharedPreferences p = prefs();
        return p == null ? true : p.getBoolean("push_reward", true);
    }

    public static void setRewardPushEnabled(boolean value) {
        edit(e -> e.putBoolean("push_reward", value));
    }

    public static boolean isBenefitPushEnabled() {
        SharedPreferences p = prefs();
        return p == null ? true : p.getBoolean("push_benefit", true);
    }

    public static void setBenefitPushEnabled(boolean value) {
        edit(e -> e.putBoolean("push_benefit", value));
    }

    /**
     * Stores "push_live" the same way as the other push switches.
     */
    public static void setLivePushEnabled(boolean value) {
        edit(e -> e.putBoolean("push_live", value));
    }
}
