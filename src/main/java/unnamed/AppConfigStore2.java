/*
 * Keeps app configuration as named string values in a local store, with an in-memory map in front
 * of it, and turns those strings into typed settings. init saves the context and calls
 * refreshIfStale. That method first merges the bundled app_configs.json asset without overwriting
 * names already stored. It then starts a background fetch unless less than three hours have passed
 * since the last recorded update. A fetch runs only when the last one fell on another calendar
 * day, saves the server list over stored entries and records the update time. Every write path
 * clears the map so later reads go back to the store, and each typed getter parses the string and
 * falls back to a fixed default on any failure.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.quatavo.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.db.AppConfig;
import com.braroto.quatavo.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfigStore2 {
    public static final String TAG = Logger2.makeTag(AppConfigStore2.class);

    /**
     * Returned as the defaults by getIntArray and getStringArray, so those getters hand back a
     * non-null array even when the key is missing or unreadable.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Set by init and passed to every store read, asset read and API call below, so init is
     * expected to run before any getter or fetch.
     */
    public static Context appContext;
    /**
     * Maps a config name to its value; each get and put locks the map itself, and getString also
     * locks on it around its store read and put.
     */
    public static Map<String, String> configCache = Collections.synchronizedMap(new HashMap<>());

    public static void init(Context context) {
        appContext = context;

        refreshIfStale();
    }

    public static void refreshIfStale() {
        // Loading the asset first means bundled values are present even when the fetch below is
        // skipped or fails.
        loadFromFile();

        // three hours after the last update
        long nextUpdate = Preferences.getAppConfigUpdatedTime() + 10800000L;
        // Example: a last update at 1,000,000 ms gives nextUpdate 11,800,000, and any call before
        // that only reloads the asset.
        if (System.currentTimeMillis() < nextUpdate) {
            Logger2.info(TAG, "Skip AppConfig updates, now(%d), nextUpdate(%d)",
                    System.currentTimeMillis(), nextUpdate);
            return;
        }

        // fetchConfigs still applies its own once-a-day check, so a network fetch needs both the
        // three-hour gap and a new day.
        fetchInBackground(null);
    }

    /**
     * Returns the raw value for key, or null when the name is not stored or the read throws. A
     * cache hit returns at once. On a miss the store is queried by name with each single quote
     * doubled, so the key it's becomes name = 'it''s', and a found value is put in the cache.
     */
    public static String getString(String key) {
        String value = null;
        try {
            value = configCache.get(key);
            if (value == null) {
                // Held across the store read and the put so that a clear cannot run in between.
                synchronized (configCache) {
                    AppConfig config = BookmarkStore.of(appContext, AppConfig.class)
                            .findFirst(String.format("name = '%s'", String.valueOf(key).replace("'", "''")));
                    if (config != null) {
                        value = config.getValue();
                        configCache.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return value;
    }

    /**
     * Returns -1 when the key is missing (parseInt(null) throws and is caught) or when the value
     * is not a whole number, so a stored -1 looks the same as an unset key.
     */
    public static int getInt(String key) {
        int result = -1;
        String value = getString(key);
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    /**
     * Same rule as getInt: -1 for a missing or unparsable value.
     */
    public static long getLong(String key) {
        long result = -1;
        String value = getString(key);
        try {
            result = Long.parseLong(value);
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    /**
     * True only for "true" or "1" in any letter case. A missing key makes equalsIgnoreCase throw
     * on null, which is caught, giving false.
     */
    public static boolean getBoolean(String key) {
        boolean result = false;
        String value = getString(key);
        try {
            result = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1");
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    /**
     * Returns -1.0 for a missing or unparsable value; Double.parseDouble ignores surrounding
     * whitespace.
     */
    public static double getDouble(String key) {
        double result = -1;
        String value = getString(key);
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    /**
     * Splits on commas without trimming, so "a, b" gives "a" and " b". String.split drops trailing
     * empty items, so "a,b," gives two items.
     */
    public static String[] getStringArray(String key) {
        String[] result = EMPTY_STRING_ARRAY;
        String value = getString(key);
        try {
            if (value != null) {
                String[] items = value.split(",");
                result = new String[items.length];
                for (int i = 0; i < items.length; i++) {
                    result[i] = items[i];
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    /**
     * Trims each item before parsing, so "1, 2,3" gives {1, 2, 3}. One bad item, as in "1,x",
     * throws before result is assigned, so the call returns the empty array rather than a partial
     * one.
     */
    public static int[] getIntArray(String key) {
        int[] result = EMPTY_INT_ARRAY;
        String value = getString(key);
        try {
            if (value != null) {
                String[] items = value.split(",");
                int[] values = new int[items.length];
                for (int i = 0; i < items.length; i++) {
                    values[i] = Integer.parseInt(items[i].trim());
                }
                result = values;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    /**
     * Null when the key is missing or the text is not a JSON object.
     */
    public static JSONObject getJsonObject(String key) {
        JSONObject result = null;
        String value = getString(key);
        try {
            if (value != null) {
                result = new JSONObject(value);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    /**
     * Builds a fresh Gson from GsonUtils and parses the value into objectType; null when the key
     * is missing or parsing fails.
     */
    public static <T> T getObject(String key, Class<T> objectType) {
        T result = null;
        String value = getString(key);
        try {
            if (value != null) {
                result = GsonUtils.newGsonBuilder().create().fromJson(value, objectType);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    public static <T> List<T> getList(String key, Class<T> objectType) {
        List<T> result = null;
        String value = getString(key);
        try {
            if (value != null) {
                // TypeToken builds List<objectType> at runtime so that Gson creates elements of
                // that class instead of generic maps.
                Type listType = TypeToken.getParameterized(List.class, objectType).getType();
                result = GsonUtils.newGsonBuilder().create().fromJson(value, listType);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "key=%s, error=%s", key, e.getMessage());
        }
        return result;
    }

    /**
     * The network work runs on a new thread, and callback runs on that same thread, not on the
     * main thread.
     */
    public static void fetchInBackground(Runnable callback) {
        new Thread(() -> {
            fetchAndApply(callback);
        }).start();
    }

    /**
     * callback runs after fetchConfigs returns whether or not a fetch happened, because
     * fetchConfigs catches its own errors. An exception thrown by callback itself is logged and
     * reported to Crashlytics.
     */
    public static void fetchAndApply(Runnable callback) {
        try {
            fetchConfigs(new Date());
            if (callback != null) {
                callback.run();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fetches only when no fetch is recorded (time 0) or when the recorded one fell on a different
     * day than nowLocal, as judged by DateFormatter.isSameDay. Server configs are applied with
     * override true. The update time is saved only when the API returned a result, so a null
     * result leaves the next call free to try again.
     */
    public static void fetchConfigs(Date nowLocal) {
        try {
            long lastFetch = Preferences.getAppConfigUpdatedTime();
            Date lastDateLocal = DateFormatter.fromMillis(lastFetch);
            if (lastFetch == 0 || !DateFormatter.isSameDay(nowLocal, lastDateLocal)) {
                ApiResult<AppConfig> result = AdIdManager.getInstance().getApi().getAppConfig(appContext);
                // Called whether or not result is null.
                AppConfigStore.INSTANCE.fetchRemote();
                if (result != null) {
                    List<AppConfig> configs = result.getData();
                    applyConfigs(configs, true);
                    // refreshIfStale measures its three-hour gap from this stored time.
                    Preferences.setAppConfigUpdatedTime(nowLocal.getTime());
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Merges the bundled asset with override false, so names already in the store keep their
     * values. A missing or malformed asset is only logged.
     */
    public static void loadFromFile() {
        try {
            String assetPath = "app_configs.json";
            String jsonText = AssetReader.readText(appContext, assetPath);

            JSONArray configArray = new JSONArray(jsonText);
            applyJsonConfigs(configArray, false);

            // Always clear cache to load configs in the file
            configCache.clear();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * A null or empty array is ignored. The array is written back to text and parsed by Gson into
     * AppConfig objects, and any Throwable, including Gson errors, is logged and reported.
     */
    public static void applyJsonConfigs(JSONArray configArray, boolean override) {
        if (configArray != null && configArray.length() != 0) {
            try {
                String jsonText = configArray.toString();
                List<AppConfig> configs = GsonUtils.gson.fromJson(jsonText,
                        TypeToken.getParameterized(List.class, AppConfig.class).getType());
                applyConfigs(configs, override);
            } catch (Throwable e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * With override every config is saved; without it only names not yet stored are inserted. The
     * caller's list is changed: entries skipped as already present are removed, so AdIdManager
     * receives only what was written.
     */
    public static void applyConfigs(List<AppConfig> configs, boolean override) {
        if (configs == null || configs.size() == 0) {
            return;
        }

        // The flag is read before these configs are written, so it reflects the values in force
        // before this update.
        if (isAppConfigLoggingEnabled()) {
            try {
                AnalyticsHelper.trackVar("app_config_update", "app_config_helper",
                        "app_config", configs);
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
            }
        }

        try {
            BookmarkStore store = BookmarkStore.of(appContext, AppConfig.class);
            // Walks from the end so that configs.remove(i) cannot shift entries not yet visited.
            // For [a, b, c] with b already stored, c is inserted, b is removed, then a is
            // inserted, leaving [a, c].
            for (int i = configs.size() - 1; i >= 0; i--) {
                AppConfig config = configs.get(i);
                if (override) {
                    store.save(config);
                } else {
                    // The same quote doubling as getString keeps names that contain an apostrophe
                    // matching.
                    boolean isExists = store.exists(String.format("name = '%s'",
                            String.valueOf(config.getName()).replace("'", "''")));
                    if (!isExists) {
                        store.insert(config);
                    } else {
                        configs.remove(i);
                    }
                }
            }

            AdIdManager.getInstance().setAppConfigs(configs);

            // Cleared after all writes so that values cached before this update are not served
            // again.
            configCache.clear();
        } catch (Throwable e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This getter and the other flag getters read through getBoolean, so a missing key means
     * disabled. The int and long getters return -1 and the string getters null when a key is
     * unset.
     */
    public static boolean isAppConfigLoggingEnabled() {
        return getBoolean("LOGGING_APP_CONFIG_ENABLE");
    }

    public static boolean isLoggingEnabled() {
        return getBoolean("LOGGING_ENABLE");
    }

    public static boolean isFirebaseLoggingEnabled() {
        return getBoolean("APP_FIREBASE_LOGGING_ENABLE");
    }

    public static boolean isClickCollectMemory() {
        return getBoolean("APP_CLICK_COLLECT_MEMORY");
    }

    public static  boolean isLoggingImageLoadEnabled() {
        return getBoolean("LOGGING_IMAGE_LOAD_ENABLE");
    }

    public static int getParamInfoMaxExposure() {
        return getInt("APP_PARAM_INFO_MAX_EXPOSURE");
    }

    public static int getCpiMaxExposure() {
        return getInt("CPI_MAX_EXPOSURE");
    }

    public static int getContentMaxExposure() {
        return getInt("APP_CONTENT_MAX_EXPOSURE");
    }

    /**
     * Returns -1.0 when unset, per getDouble.
     */
    public static double getExchangeRateStepToCash() {
        return getDouble("EXCHANGE_RATE_STEP_TO_CASH");
    }

    public static boolean isStrictTimeFilterEnabled() {
        return getBoolean("APP_STRICT_TIME_FILTER_ENABLE");
    }

    public static boolean isFilterContentAdAfterLanding() {
        return getBoolean("APP_FILTER_CONTENT_AD_AFTER_LANDING");
    }

    /**
     * Comma-separated items, not trimmed; an empty array when unset.
     */
    public static String[] getTutorial() {
        return getStringArray("APP_TUTORIAL");
    }

    public static String[] getTutorialBackgrounds() {
        return getStringArray("APP_TUTORIAL_BACKGROUNDS");
    }

    public static boolean isTimePickEnabled() {
        return getBoolean("APP_TIME_PICK_ENABLE");
    }

    public static boolean isUncaughtExceptionAlarmManagerEnabled() {
        return getBoolean("APP_UNCAUGHT_EXCEPTION_ALARM_MANAGER_ENABLE");
    }

    public static String getUncaughtExceptionAlarmTimeArrayString() { return getString("APP_UNCAUGHT_EXCEPTION_ALARM_MANAGER_TIME_ARRAY_STRING"); }

    public static String getImageSplashBgColor() {
        return getString("APP_IMAGE_SPLASH_BG_COLOR");
    }

    public static String getImageErrorSlideUrl() {
        return getString("APP_IMAGE_ERROR_SLIDE_URL");
    }

    public static String getImageErrorSlide() {
        return getString("APP_IMAGE_ERROR_SLIDE");
    }

    public static String getImageMoreTop() {
        return getString("APP_IMAGE_MORE_TOP");
    }

    public static String getImageGoodChoice() {
        return getString("APP_IMAGE_GOOD_CHOICE");
    }

    public static boolean isLockscreenAccuWeatherEnabled() {
        return getBoolean("APP_LOCKSCREEN_ACCU_WEATHER_ENABLED");
    }

    /**
     * The flag alone is not enough. A URL must also be present, either the configured one or a
     * non-empty value under the optional preference key.
     */
    public static boolean isLockscreenContentsViewEnabled() {
        return getBoolean("APP_LOCKSCREEN_CONTENTS_VIEW_ENABLED")
                && (!TextUtils.isEmpty(getLockscreenContentsViewUrl())
                || !TextUtils.isEmpty(AppPrefs.getOptionalValue("csld_dev_contents_view_url"))
        );
    }

    public static String getLockscreenContentsViewTitle() {
        return getString("APP_LOCKSCREEN_CONTENTS_VIEW_TITLE");
    }

    public static String getLockscreenContentsViewUrl() {
        return getString("APP_LOCKSCREEN_CONTENTS_VIEW_URL");
    }

    public static boolean isLockscreenCashstaramEnabled() {
        return getBoolean("APP_LOCKSCREEN_CASHSTARAM_ENABLED");
    }

    public static boolean isLockscreenNotificationCenterEnabled() {
        return getBoolean("APP_LOCKSCREEN_NOTIFICATION_CENTER_ENABLED");
    }

    /**
     * Same rule as the contents view: the flag plus either the configured URL or the optional
     * preference value.
     */
    public static boolean isLockscreenWebViewEnabled() {
        return getBoolean("APP_LOCKSCREEN_WEB_VIEW_ENABLED")
                && (!TextUtils.isEmpty(getLockscreenWebViewUrl())
                || !TextUtils.isEmpty(AppPrefs.getOptionalValue("csld_dev_lockscreen_web_view_url")));
    }

    /**
     * Appends lon and lat query parameters from the last known location when both a URL and a
     * location exist. Otherwise the stored URL, possibly null or empty, is returned unchanged.
     * Uri.Builder encodes the values and adds them after any existing query.
     */
    public static String getLockscreenWeatherLandingUrl() {
        String url = getString("APP_LOCKSCREEN_WEATHER_LANDING_URL");
        if (!TextUtils.isEmpty(url)) {
            Location location = LocationProvider.getLastLocation(MainApplication.getInstance());
            if (location != null) {
                url = Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("lon", String.valueOf(location.getLongitude()))
                        .appendQueryParameter("lat", String.valueOf(location.getLatitude()))
                        .build()
                        .toString();
            }
        }
        return url;
    }

    public static String getLockscreenWebViewUrl() {
        return getString("APP_LOCKSCREEN_WEB_VIEW_URL");
    }

    public static String getLockscreenViewImage() {
        return getString("APP_LOCKSCREEN_VIEW_IMAGE");
    }

    public static String getLockscreenSlideOrder() {
        return getString("APP_LOCKSCREEN_SLIDE_ORDER");
    }

    public static boolean isMaxviewEnableDash() {
        return getBoolean("APP_MAXVIEW_ENABLE_DASH");
    }

    public static String getCashsliderWebViewHeaderAllowedDomainList() {
        return getString("QUATAVO_WEB_VIEW_HEADER_ALLOWED_DOMAIN_LIST");
    }

    public static String getRenderedWebViewScript() {
        return getString("RENDERED_WEB_VIEW_SCRIPT");
    }

    public static String getWebViewScript() {
        return getString("WEB_VIEW_SCRIPT");
    }

    public static String getQuatavoWebViewScript() {
        return getString("QUATAVO_WEB_VIEW_SCRIPT");
    }

    public static String getPuzzleListBackgroundImage() {
        return getString("PUZZLE_LIST_BACKGROUND_IMAGE");
    }

    public static String getSavingGoalConfig() {
        return getString("SAVING_GOAL_CONFIG");
    }

    public static String getTimeDealPromoImageUrl() {
        return getString("APP_TIME_DEAL_PROMO_IMAGE_URL");
    }

    public static String getTimeDealPromoLandingUrl() {
        return getString("APP_TIME_DEAL_PROMO_LANDING_URL");
    }

    public static String getTimeDealCautionImageUrl() {
        return getString("APP_TIME_DEAL_CAUTION_IMAGE_URL");
    }

    public static String getCouponsBannerLandingUrl() {
        return getString("APP_COUPONS_BANNER_LANDING_URL");
    }

    public static String getCouponsBannerImageUrl() {
        return getString("APP_COUPONS_BANNER_IMAGE_URL");
    }

    public static String getSplashImage() {
        return getString("APP_SPLASH_IMAGE");
    }

    public static boolean isVellezoOfferwallEnabled() {
        return getBoolean("APP_VELLEZO_OFFERWALL_ENABLE");
    }

    public static boolean isLiveTileHuvleBannerEnabled() {
        return getBoolean("LIVE_TILE_HUVLE_BANNER_ENABLED");
    }


    public static int getVideoContentMaxExposure() {
        return getInt("VIDEO_CONTENT_MAX_EXPOSURE");
    }

    public static boolean isVideoContentCommentEnabled() {
        return getBoolean("VIDEO_CONTENT_COMMENT_ENABLE");
    }

    public static boolean isVideoModalNewImage() {
        return getBoolean("APP_VIDEO_MODAL_NEW_IMAGE");
    }

    public static int getFanNativeAdIndexInQuests() {
        return getInt("FAN_NATIVE_AD_INDEX_IN_QUESTS");
    }

    /**
     * Comma-separated integers; an empty array when unset or when any item fails to parse.
     */
    public static int[] getInterstitialDailyCap() {
        return getIntArray("INTERSTITIAL_DAILY_CAP");
    }

    public static int[] getInterstitialNetworkOrder() {
        return getIntArray("INTERSTITIAL_NETWORK_ORDER");
    }

    public static boolean isShowBackKeyInfoOnLandingEnabled() {
        return getBoolean("APP_SHOW_BACK_KEY_INFO_ON_LANDING_ENABLE");
    }

    public static boolean isShowContinuityAchievementMessageEnabled() {
        return getBoolean("SHOW_CONTINUITY_ACHIEVEMENT_MESSAGE_ENABLE");
    }

    public static boolean isShowYesterdayNotAchievementEnabled() {
        return getBoolean("SHOW_YESTERDAY_NOT_ACHIEVEMNT_ENABLE");
    }

    public static boolean isShowTodayReportEnabled() {
        return getBoolean("SHOW_TODAY_REPORT_ENABLE");
    }

    public static boolean isShowWeeklyReportEnabled() {
        return getBoolean("SHOW_WEEKLY_REPORT_ENABLE");
    }

    public static int getTransferCashoutPromotionReward() {
        return getInt("TRANSFER_CASHOUT_PROMOTION_REWARD");
    }

    public static int getPromotionCashOutMinimumAmount() {
        return getInt("PROMOTION_CASH_OUT_MINIMUM_AMOUNT");
    }

    public static boolean isPredownloadLogEnabled() {
        return getBoolean("APP_PREDOWNLOAD_LOG_ENABLE");
    }

    public static boolean isMultiAdsIndicatorWidgetEnabled() {
        return getBoolean("APP_MULTI_ADS_INDICATOR_WIDGET_ENABLE");
    }

    public static boolean isMultiContentsIndicatorWidgetEnabled() {
        return getBoolean("MULTI_CONTENTS_INDICATOR_WIDGET_ENABLE");
    }

    public static boolean isLogoutEnabled() {
        return getBoolean("LOGOUT_ENABLE");
    }

    public static boolean isMovesIncreaseStepCountFirebaseLogEnabled() {
        return getBoolean("MOVES_INCREASE_STEP_COUNT_FIREBASE_LOG_ENABLE");
    }

    public static boolean isMovesStepCountOffsetFirebaseLogEnabled() {
        return getBoolean("MOVES_STEP_COUNT_OFFSET_FIREBASE_LOG_ENABLE");
    }

    public static boolean isMovesWalkactivityCreateFirebaseLogEnabled() {
        return getBoolean("MOVES_WALKACTIVITY_CREATE_FIREBASE_LOG_ENABLE");
    }

    public static int getIncreaseStepCountIntervalScreenOff() {
        return getInt("INCREASE_STEP_COUNT_INTERVAL_SCREEN_OFF");
    }

    public static int getIncreaseStepCountIntervalScreenOn() {
        return getInt("INCREASE_STEP_COUNT_INTERVAL_SCREEN_ON");
    }

    public static int[] getLockscreenTutorialUserCountArray() {
        return getIntArray("APP_LOCKSCREEN_TUTORIAL_USER_COUNT_ARRAY");
    }

    /**
     * Parsed by Gson into the caller's class; null when unset or unparsable.
     */
    public static <T> T getBusinessRegistrationInfo(Class<T> objectType) {
        return getObject("APP_BUSINESS_REGISTRATION_INFORMATION", objectType);
    }

    /**
     * The list form of the same information, under its own key, parsed as a List of objectType.
     */
    public static <T> List<T> getBusinessRegistrationInfoV2(Class<T> objectType) {
        return getList("APP_BUSINESS_REGISTRATION_INFORMATION_V2", objectType);
    }

    public static int[] getRestartLockScreenServiceTimeList() {
        return getIntArray("RESTART_LOCK_SCREEN_SERVICE_TIME_LIST");
    }

    public static boolean isResetAdvertisementWhenReboot() {
        return getBoolean("RESET_ADVERTISEMENT_WHEN_REBOOT");
    }

    public static <T> List<T> getPrivacyOptionPolicies(Class<T> objectType) {
        return getList("APP_PRIVACY_OPTION_POLICIES", objectType);
    }

    public static String[] getRestrictedInstallPackages() {
        return getStringArray("RESTRICTED_INTALL_PACKAGE");
    }

    public static int getKakaoShareImageTypeCount() {
        return getInt("APP_KAKAO_SHARE_IMAGE_TYPE_COUNT");
    }

    /**
     * Returns -1 when unset, per getLong.
     */
    public static long getFlexibleInAppUpdateShownInterval() {
        return getLong("FLEXIBLE_IN_APP_UPDATE_SHOWN_INTERVAL");
    }

    public static String getQrAuthLandingUrl() {
        return getString("QR_AUTH_LANDING_URL");
    }

    public static String getLiveTilesUrl() {
        return getString("LIVE_TILES_URL");
    }

    public static long getQuatavoNetworkUsageMonthLimit() {
        return getLong("APP_QUATAVO_NETWORK_USAGE_MONTH_LIMIT");
    }

    public static int getStepUpMaxShareCount() {
        return getInt("APP_STEP_UP_MAX_SHARE_COUNT");
    }

    public static int getStepUpRatingViewShowGap() {
        return getInt("APP_STEP_UP_RATING_VIEW_SHOW_GAP");
    }

    public static int getRewardGroupMainKeywordLineCount() {
        return getInt("REWARD_GROUP_MAIN_KEYWORD_LINE_COUNT");
    }

    public static String getRewardGroupInviteImageUrl() {
        return getString("REWARD_GROUP_INVITE_IMAGE_URL");
    }

    /**
     * Null when unset or when the text is not a JSON object.
     */
    public static JSONObject getAutoFloatingInteractionExposureSchedule() {
        return getJsonObject("AUTO_FLOATING_INTERACTION_EXPOSURE_SCHEDULE");
    }

    public static int getAutoFloatingInteractionType() {
        return getInt("AUTO_FLOATING_INTERACTION_TYPE");
    }

    public static String[] getComboPurchaseInstructionImageUrls() {
        return getStringArray("APP_COMBO_PURCHASE_INSTRUCTION_IMAGE_URL");
    }

    public static long getQuickViewShowTime() {
        return getLong("QUICK_VIEW_SHOW_TIME");
    }

    public static int[] getWhenScreenOnShowToastAdTypes() {
        return getIntArray("WHEN_SCREEN_ON_SHOW_TOAST_AD_TYPES");
    }

    public static boolean isQuickViewEnabled() {
        return getBoolean("QUICK_VIEW_ENABLE");
    }

    public static long getSendStepupEventLogTime() {
        return getLong("SEND_STEPUP_EVENT_LOG_TIME");
    }

    public static int[] getLockScreenNativeAdExposureRatio() {
        return getIntArray("APP_LOCK_SCREEN_NATIVE_AD_EXPOSURE_RATIO");
    }

    public static int[] getLockScreenTutorialEventValues() {
        return getIntArray("APP_LOCK_SCREEN_TUTORIAL_EVENT_VALUES");
    }

    public static String getLockScreenTutorialType() {
        return getString("APP_LOCK_SCREEN_TUTORIAL_TYPE");
    }

    public static boolean isZendeskEnabled() {
        return getBoolean("IS_ZENDESK_ENABLED");
    }

    public static int getIdCertificationRewardAmount() {
        return getInt("ID_CERTIFICATION_REWARD_AMOUNT");
    }

    public static boolean isLockscreenShakeLauncherEnabled() {
        return getBoolean("LOCKSCREEN_SHAKE_LAUNCHER_ENABLE");
    }

    // The same settings under the names the lock screen and reward-group screens read them by.

    public static boolean isNotificationCenterEnabled() {
        return isLockscreenNotificationCenterEnabled();
    }

    public static boolean isContentsEnabled() {
        return isLockscreenContentsViewEnabled();
    }

    public static boolean isWebViewEnabled() {
        return isLockscreenWebViewEnabled();
    }

    public static boolean isLockstagramEnabled() {
        return isLockscreenCashstaramEnabled();
    }

    /** The lock-screen page order, comma separated ("" when unset). */
    public static String getPageOrder() {
        String order = getLockscreenSlideOrder();
        return order == null ? "" : order;
    }

    public static JSONObject getFloatingInteractionSetting() {
        // Returns the same schedule, so it is also null when unset.
        return getAutoFloatingInteractionExposureSchedule();
    }

    public static int getFloatingInteractionStateType() {
        return getAutoFloatingInteractionType();
    }

    public static int getMainKeywordTabColCount() {
        return getRewardGroupMainKeywordLineCount();
    }

    public static int[] getScreenOnToastAdTypes() {
        return getWhenScreenOnShowToastAdTypes();
    }

    /** The lock-screen tutorial variant ("A", "B"; "" when unset). */
    public static String getTutorialType() {
        String type = getLockScreenTutorialType();
        return type == null ? "" : type;
    }

    /** Content ads (22/27) are followed up (filtered) after their landing. */
    public static boolean isClickFollowUpEnabled() {
        return isFilterContentAdAfterLanding();
    }

    /** The server's config time (ms, from the sync metadata): fetches when the last fetch fell on another day. */
    public static void fetchConfigs(long configTime) {
        // The update time saved after a successful fetch is this configTime, not the device clock.
        fetchConfigs(new Date(configTime));
    }
}
