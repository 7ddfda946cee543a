/*
 * Keeps app settings and the signed-in user's profile in one PreferenceStore behind static
 * methods. init must run first: getPrefs returns null until appContext is set, so every accessor
 * depends on it. The profile is written by saveUser as encrypted nickname and email plus plain
 * ints. getUser rebuilds a UserInfo from those values and caches it under lock. saveUser,
 * clearUserData, clearSession and init drop that cache so the next read goes back to the store.
 * Most other methods are a getter and setter pair over one key, and each getter supplies its own
 * default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quatavo.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.util.GsonUtils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppPrefs {
	/**
	 * Tag passed to Logger3 by every error path in this class.
	 */
	public static final String logTag = Logger3.tag(AppPrefs.class);

	/**
	 * Set only by init; getPrefs and clearSession treat a null value as "not initialised".
	 */
	public static Context appContext;
	/**
	 * Replaced by init under lock; read through getPrefs, which hides it until appContext is set.
	 */
	public static PreferenceStore prefs;

	public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

	/**
	 * Guards cachedUser and the prefs swap in init, so a user built from one store is never cached
	 * against another.
	 */
	public static final Object lock = new Object();
	/**
	 * Null means "not loaded"; getUser fills it lazily and the writers reset it.
	 */
	public static UserInfo cachedUser;

	/**
	 * Each constant's toString becomes the suffix of a tutorial key in resetLockscreenTutorial.
	 */
	public enum TutorialTrigger {
		Unlock, Click, Floating, QuickLauncher, StoryCard
	}
	
	public static void init(Context context) {
		appContext = context;
		
		// A failing loader is logged and reported to Crashlytics but does not stop init, so the
		// store below is still created.
		try {
            // constructed only for its side effects
            new CashButtonSettingLoader(context);
            
		} catch (Exception e) {
			Logger3.log(logTag, "error=%s", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}

		// AppPreferences
		// Under the lock, so a getUser running meanwhile can't cache the earlier store's user after this.
		synchronized (lock) {
			prefs = new AppPreferenceStore(context);
			// A user cached from an earlier store does not belong to this one.
			cachedUser = null;
		}
	}

	/**
	 * Returns null before init, so every accessor below throws a NullPointerException if called
	 * that early.
	 */
	public static PreferenceStore getPrefs() {
		return appContext == null ? null : prefs;
	}

	/**
	 * Does nothing before init; otherwise it wipes the whole store, not just the profile keys, and
	 * forgets the cached user.
	 */
	public static void clearSession() {
		synchronized (lock) {
			if (appContext != null) {
				prefs.clear();
				cachedUser = null;
			}
		}
	}

	public static void setCurrentUserAccount(int type) {
		getPrefs()
				.putInt("csld_current_user_account", type);
	}

	public static int getCurrentUserAccount() {
		return getPrefs()
				.getInt("csld_current_user_account", 0);
	}

	public static void setNewUser(boolean value) {
		getPrefs()
				.putBoolean("csld_is_new_user", value);
	}

	public static boolean isCashButtonEnabled() {
		return getPrefs()
				.getBoolean("cash_button_enable", false);
	}

	/**
	 * A true first read returns at once. On false it calls getUserId, discards the result, and
	 * reads the same key once more.
	 */
	public static boolean isCashButtonEnabledRefreshed() {
		PreferenceStore prefs = AppPrefs.getPrefs();
		boolean value = prefs
				.getBoolean("cash_button_enable", false);
		if (!value) {
			AppPrefs.getUserId();
			value = prefs
					.getBoolean("cash_button_enable", false);
		}
		return value;
	}

	public static void setCashButtonEnabled(boolean value) {
		getPrefs()
				.putBoolean("cash_button_enable", value);
	}

	/**
	 * Reads a SharedPreferences file named "cash_button_setting" directly, not through
	 * PreferenceStore. Returns null when the key is absent, and returns the stored encrypted text
	 * if decryption throws.
	 */
	public static String getStoredNickname() {
		SharedPreferences prefs = AppPrefs.appContext.getSharedPreferences("cash_button_setting",
				Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);

		String nickname = prefs.getString("csld_nickname_encrypted", null);
		if (nickname != null) {
			try {
				nickname = Crypto.decrypt(nickname);
			} catch (Exception e) {
				Logger3.log(logTag, "error=%s", e.getMessage());
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}

		return nickname;
	}

   
	/**
	 * Does nothing when no legacy plain-text id exists. Otherwise it copies the id and email into
	 * the encrypted keys, and only then removes the plain keys.
	 */
	public static void migrateLegacyCredentials() {
		PreferenceStore prefs = AppPrefs.getPrefs();
		String userId = prefs.getString("cash_button_logged_id", null);
	
		if (userId == null) {
			return;
		}
	
		String email = prefs.getString("cash_button_email", null);
	
		// Encrypt credentials
		prefs.putString("csld_nickname_encrypted", Crypto.encrypt(userId));
		prefs.putString("csld_email_encrypted", Crypto.encrypt(email));
		
		// Clear old credentials
		prefs.remove("cash_button_logged_id");
		prefs.remove("cash_button_email");
	}
 
	/**
	 * When a non-empty last nickname differs from the incoming user's, it re-initialises the SDKs
	 * and wipes the session before writing. For example, last "kim" and new "lee" wipes
	 * everything, while last "lee" and new "lee" does not. In both cases the last nickname is then
	 * reset to the empty string.
	 */
	public static void saveUser(UserInfo user) {
		synchronized (lock) {
			String lastedNickname = getLastedNickname();
			if (TextUtils.isEmpty(lastedNickname) == false) {
				if (lastedNickname.equals(user.getNickname()) == false) {
					MainApplication.getInstance().initSdks();

					// clearSession takes the same lock; Java monitors are re-entrant, so this
					// thread can enter it again.
					AppPrefs.clearSession();
				}

				AppPrefs.setLastedNickname("");
			}

			PreferenceStore editor = AppPrefs.getPrefs();

			// Encrypt credentials
			editor.putString("csld_nickname_encrypted", Crypto.encrypt(user.getNickname()));
			editor.putString("csld_email_encrypted", Crypto.encrypt(user.getEmail()));

			editor.putInt("cash_button_sex", user.getSex());
			editor.putInt("cash_button_marriage", user.getMarriage());
			editor.putInt("cash_button_birthyear", user.getBirthYear());
			editor.putInt("cash_button_location1", user.getLocation1());
			editor.putInt("cash_button_location2", user.getLocation2());
			editor.putString("csld_registered_date", user.getRegisteredDate());
			editor.putInt("csld_user_id", user.getId());

			// Cleared rather than set to user, so the next getUser rebuilds the cache from the
			// values just written.
			cachedUser = null;
			AccountStore.update(user.toAccount());
			AnalyticsLogger.onUserChanged();
		}
	}
 
	/**
	 * Removes the profile keys, the referrer and the current-account choice. csld_registered_date
	 * and the last nickname stay in the store.
	 */
	public static void clearUserData() {
		synchronized (lock) {
			PreferenceStore editor = AppPrefs.getPrefs();

			editor.remove("csld_nickname_encrypted");
			editor.remove("csld_email_encrypted");
			editor.remove("csld_my_referrer");
			editor.remove("cash_button_sex");
			editor.remove("cash_button_marriage");
			editor.remove("cash_button_birthyear");
			editor.remove("cash_button_location1");
			editor.remove("cash_button_location2");
			editor.remove("csld_user_id");
			editor.remove("csld_current_user_account");

			cachedUser = null;
		}
	}
	/**
	 * Returns null while the stored encrypted nickname is missing or empty; nothing is cached
	 * then, so each call reads the store again. Once built, the cached object is returned until a
	 * writer clears it.
	 */
	public static UserInfo getUser() {
		synchronized (lock) {
			if (cachedUser == null) {
				UserInfo user = new UserInfo();

				PreferenceStore prefs = AppPrefs.getPrefs();

				String nickname = prefs.getString("csld_nickname_encrypted", null);
				if (TextUtils.isEmpty(nickname) == false) {
					String email = prefs.getString("csld_email_encrypted", null);
					// With no stored email, neither value is decrypted, so the nickname keeps its
					// stored form.
					if (email != null) {
						try {
							nickname = Crypto.decrypt(nickname);
							email = Crypto.decrypt(email);
						} catch (Exception e) {
							Logger3.log(logTag, "error=%s", e.getMessage());
							FirebaseCrashlytics.getInstance().recordException(e);
						}
					}

					user.setNickname(nickname);
					user.setEmail(email);
					// Unset fields default to 0 for sex, birth year and id, and to -1 for marriage
					// and both locations.
					user.setSex(prefs.getInt("cash_button_sex", 0));
					user.setMarriage(prefs.getInt("cash_button_marriage", -1));
					user.setBirthYear(prefs.getInt("cash_button_birthyear", 0));
					user.setLocation1(prefs.getInt("cash_button_location1", -1));
					user.setLocation2(prefs.getInt("cash_button_location2", -1));
					user.setRegisteredDate(prefs.getString("csld_registered_date", null));
					user.setId(prefs.getInt("csld_user_id", 0));

					cachedUser = user;
				}
			}

			return cachedUser;
		}
	}

	/**
	 * The nickname serves as the user id; this returns null when no user is stored.
	 */
	public static String getUserId() {
		UserInfo user = getUser();
		return user == null ? null : user.getNickname();
	
	}

	/**
	 * Returns false for both a null and an empty id.
	 */
	public static boolean hasUserId() {
		return (TextUtils.isEmpty(getUserId()) == false);
	}

	public static void setMyReferrer(String referrer) {
		getPrefs().putString("csld_my_referrer", referrer);
	}

	public static String getMyReferrer() {
		return getPrefs().getString("csld_my_referrer", null);
	}

	public static void setSuspendLockscreenUntilReboot(boolean value) {
		getPrefs().putBoolean("csld_suspend_lockscreen_until_reboot", value);
	}

	public static boolean isSuspendLockscreenUntilReboot() {
		return getPrefs().getBoolean("csld_suspend_lockscreen_until_reboot", false);
	}

	public static void setSuspendLockscreenUntil(long value) {
		getPrefs().putLong("csld_suspend_lockscreen_until", value);
	}
 
	public static long getSuspendLockscreenUntil() {
		return getPrefs().getLong("csld_suspend_lockscreen_until", 0);
	}

	/**
	 * The key joins the base name and the trigger, e.g. Unlock gives
	 * "csld_lockscreen_tutorialUnlock", and its count is set back to 0.
	 */
	public static void resetLockscreenTutorial(TutorialTrigger trigger) {
		String key = "csld_lockscreen_tutorial" + trigger.toString();
		getPrefs().putInt(key, 0);
	}
	 
	public static void setLockScreenTutorialParticipation(boolean boolValue) {
		getPrefs().putBoolean("csld_lock_screen_tutorial_participation", boolValue);
	}

	public static boolean isLockScreenTutorialParticipation() {
		return getPrefs().getBoolean("csld_lock_screen_tutorial_participation", false);
	}

	public static void setLockScreenLastTrack(Date dateValue) {
		getPrefs().putLong("csld_lock_screen_last_track", dateValue.getTime());
	}

	/**
	 * With no stored time the default 0 gives a Date at the Unix epoch.
	 */
	public static Date getLockScreenLastTrack() {
		return new Date(getPrefs().getLong("csld_lock_screen_last_track", 0L));
	}

	public static boolean isQuataVoFirebaseUserLog() {
		return getPrefs().getBoolean("csld_quatavo_firebase_user_log", true);
	}

	public static void setQuataVoFirebaseUserLog(boolean isEnabled) {
		getPrefs().putBoolean("csld_quatavo_firebase_user_log", isEnabled);
	}

	public static boolean isInactive() {
		return getPrefs().getBoolean("csld_is_inactive", false);
	}

	public static void setInactive(boolean isInactive) {
		getPrefs().putBoolean("csld_is_inactive", isInactive);
	}

	public static void setTimeDealOpenLottieShownTime(long boolValue) {
		getPrefs().putLong("csld_time_deal_open_lottie_shown_time", boolValue);
	}

	public static long getTimeDealOpenLottieShownTime() {
		return getPrefs().getLong("csld_time_deal_open_lottie_shown_time", 0L);
	}

	/**
	 * Shares its key with setTimeDealOpenLottieShownTime, so both pairs read and write one value.
	 */
	public static void setTimeDealOpenLottieShownTimeCopy(long boolValue) {
		getPrefs().putLong("csld_time_deal_open_lottie_shown_time", boolValue);
	}

	public static long getTimeDealOpenLottieShownTimeCopy() {
		return getPrefs().getLong("csld_time_deal_open_lottie_shown_time", 0L);
	}

	public static void setRewardGroupSearchEnabled(boolean boolValue) {
		getPrefs().putBoolean("csld_reward_group_search_enable", boolValue);
	}

	public static boolean isRewardGroupSearchEnabled() {
		return getPrefs().getBoolean("csld_reward_group_search_enable", true);
	}

	public static boolean isShownRewardGroupWelcomePopup() {
		return getPrefs().getBoolean("csld_shown_reward_group_welcome_popup", false);
	}

	public static void setExpirationDate(String boolValue) {
		getPrefs().putString("csld_expiration_date", boolValue);
	}

	public static String getExpirationDate() {
		return getPrefs().getString("csld_expiration_date", "");
	}

	public static void setExpireAmount(int intValue) {
		getPrefs().putInt("csld_expire_amount", intValue);
	}

	public static int getExpireAmount() {
		return getPrefs().getInt("csld_expire_amount", 0);
	}

	public static void setAppVersion(String intValue) {
		getPrefs().putString("csld_app_version", intValue);
	}

	public static String getAppVersion() {
		return getPrefs().getString("csld_app_version", "");
	}

	public static String getServiceVersion() {
		return getPrefs().getString("csld_service_version", "");
	}

	public static void setShownMenuTutorial(boolean isShown) {
		getPrefs().putBoolean("csld_shown_menu_tutorial", isShown);
	}

	public static boolean isShownMenuTutorial() {
		return getPrefs().getBoolean("csld_shown_menu_tutorial", false);
	}

	public static void setShownMenuHand(boolean isShown) {
		getPrefs().putBoolean("csld_shown_menu_hand", isShown);
	}
	
	public static void setInviteFriendsPromotionExpireTime(long expireTime) {
		getPrefs().putLong("csld_invite_friends_promotion_expire_time", expireTime);
	}

	/**
	 * -1 means no expiry time has been stored.
	 */
	public static long getInviteFriendsPromotionExpireTime() {
		return getPrefs().getLong("csld_invite_friends_promotion_expire_time", -1);
	}
	

	public static void setCashButtonSkinChangeQuestion(boolean value) {
		getPrefs().putBoolean("cash_button_skin_change_question", value);
	}

	/**
	 * A null list is stored as "", which the getter turns into an empty list.
	 */
	public static void setInterstitialAdExposureList(List<InterstitialAdExposureInfo> list) {
		PreferenceStore editor = AppPrefs.getPrefs();

		if (list != null) {
			String json = GsonUtils.gson.toJson(list);
			editor.putString("csld_interstital_ad_exposure_info_list", json);
		} else {
			editor.putString("csld_interstital_ad_exposure_info_list", "");
		}
	}

	/**
	 * Returns an empty ArrayList when nothing is stored or when parsing throws; parse errors are
	 * logged only.
	 */
	public static List<InterstitialAdExposureInfo> getInterstitialAdExposureList() {
		String value = getPrefs().getString("csld_interstital_ad_exposure_info_list", "");
		List<InterstitialAdExposureInfo> list = new ArrayList<InterstitialAdExposureInfo>();

		try {
			if (value.isEmpty() == false) {
				Gson gson = GsonUtils.newGsonBuilder().create();

				Type type = TypeToken.getParameterized(List.class, InterstitialAdExposureInfo.class).getType();

				list = gson.fromJson(value, type);
			}
		} catch (Exception e) {
			Logger3.log(logTag, "error=%s", e.getMessage());

		}

		return list;
	}
	
	public static void setInterstitialAdExposureLastShownTime(long time) {
		getPrefs().putLong("csld_interstital_ad_exposure_last_shown_time",
				time);
	}
	
	public static long getInterstitialAdExposureLastShownTime() {
		return getPrefs().getLong("csld_interstital_ad_exposure_last_shown_time", 0);
	}

	/**
	 * Every write also stamps the last-update time, which getInterstitialFrequency uses to expire
	 * the value daily.
	 */
	public static void setInterstitialFrequency(String frequency) {
		getPrefs().putString("csld_interstitial_frequency", frequency);
		setInterstitialLastUpdate(System.currentTimeMillis());
	}

	/**
	 * A value from an earlier day is cleared and null is returned. Clearing also restamps the
	 * update time to now. For example, a value set yesterday at 23:00 and read today at 08:00
	 * returns null.
	 */
	public static String getInterstitialFrequency() {
		
		Date current = new Date();
		
		Date lastUpdate = new Date(getInterstitialLastUpdate());

		boolean isToday = DateFormatter.isSameDay(current, lastUpdate);
		if(!isToday) {
			setInterstitialFrequency(null);
			return null;
		}

		return getPrefs().getString("csld_interstitial_frequency", null);
	}

	public static void setInterstitialLastUpdate(long time) {
		getPrefs().putLong("csld_interstitial_last_update", time);
	}

	public static long getInterstitialLastUpdate() {
		// With no stored time the default is now, so a missing stamp counts as today.
		return getPrefs().getLong("csld_interstitial_last_update", System.currentTimeMillis());
	}



	public static void setLockScreenMenuItems(String menuItems) {
		getPrefs().putString("csld_lock_screen_menu_items", menuItems);
		setLockScreenMenuUpdateTime(System.currentTimeMillis());

	}

	/**
	 * Falls back to a built-in list of two menu entries when the stored value is missing, null, or
	 * shorter than 10 characters. For example, a stored "[]" has length 2 and gets the fallback.
	 */
	public static String getLockScreenMenuItems() {
		String sampleMenus = "[{\"icon_url\": \"http://cdn.lockscreen.example/bnt_locker_landing_offerwall_n.png\", \"landing_url\": \"csld://vellezo_offerwall?tab=all\", \"order\": 0}, {\"icon_url\": \"http://cdn.lockscreen.example/btn_locker_landing_menu_n.png\", \"landing_url\": \"csld://perform?action_type=2&uri=more&parent=true\", \"order\": 1}]";
		String value = getPrefs().getString("csld_lock_screen_menu_items", sampleMenus);
		if (value == null || value.length() < 10) {
			value = sampleMenus;
		}
		
		return value;
		
	}

	public static void setLockScreenMenuUpdateTime(long time) {
		getPrefs()
				.putLong("csld_lock_screen_menu_update_time", time);
	}

	public static long getLockScreenMenuUpdateTime() {
		// -1 means the menu items were never set.
		return getPrefs().getLong("csld_lock_screen_menu_update_time", -1);
	}

	public static void setInvitedGroupId(String groupId) {
		getPrefs().putString("csld_invited_group_id_key", groupId);
	}

	public static String getInvitedGroupId() {
		return getPrefs().getString("csld_invited_group_id_key", null);
	}
    
	public static void setUserAccountJson(String userAccountJson) {
		getPrefs()
				.putString("csld_user_account_json_string", userAccountJson);
	}

	public static String getUserAccountJsonValue() {
		return getPrefs()
				.getString("csld_user_account_json_string", "");
	}

	public static int getLatestPremiumId() {
		return getPrefs()
				.getInt("csld_latest_premium_id_key", 0);
	}

	public static void setLatestPremiumId(int id) {
		getPrefs()
				.putInt("csld_latest_premium_id_key", id);
	}

	public static @Nullable String getOptionalValue(String defaultValue) {
		return null;
	}

	public static void setPopupNoticeInfo(JSONObject jsonData) {
		getPrefs()
				.putString("csld_popup_notice_info", jsonData.toString());
	}

	/**
	 * The default "{}" parses to an empty object. A malformed stored value is logged and yields
	 * null.
	 */
	public static JSONObject getPopupNoticeInfo() {
		JSONObject popupNoticeInfo = null;
		PreferenceStore prefs = AppPrefs.getPrefs();
		try {
			String prevNoticeInfoString = prefs.getString("csld_popup_notice_info", "{}");
			popupNoticeInfo = new JSONObject(prevNoticeInfoString);
		} catch (JSONException e) {
			Logger3.log(logTag, "error=%s", e.getMessage());
		}

		return popupNoticeInfo;
	}

	public static void setRestartForegroundServiceHour(int hour) {
		getPrefs()
				.putInt("csld_restart_foreground_service_hour", hour);
	}

	/**
	 * -1 means no restart hour is stored; the day getter below uses the same convention.
	 */
	public static int getRestartForegroundServiceHour() {
		return getPrefs()
				.getInt("csld_restart_foreground_service_hour", -1);
	}

	public static void setRestartForegroundServiceDay(int day) {
		getPrefs()
				.putInt("csld_restart_foreground_service_day", day);
	}

	public static int getRestartForegroundServiceDay() {
		return getPrefs()
				.getInt("csld_restart_foreground_service_day", -1);
	}

	public static void setUncaughtExceptionAlarmIndex(int index) {
		getPrefs()
				.putInt("csld_uncaught_exception_alarm_manager_time_array_index", index);
	}

	public static int getUncaughtExceptionAlarmIndex() {
		return getPrefs()
				.getInt("csld_uncaught_exception_alarm_manager_time_array_index", 0);
	}
	/**
	 * The value is stored encrypted and read back by saveUser to detect a change of account.
	 */
	public static void setLastedNickname(String nickname) {
		getPrefs()
				.putString("csld_lasted_nickname_encrypted", Crypto.encrypt(nickname));
	}

	/**
	 * Returns null when never set; if decryption throws, the encrypted text is returned and the
	 * error is only logged.
	 */
	public static String getLastedNickname() {
		String nickname = getPrefs().getString("csld_lasted_nickname_encrypted", null);
		if (nickname != null) {
			try {
				nickname = Crypto.decrypt(nickname);
			} catch (Exception e) {
				Logger3.log(logTag, "error=%s", e.getMessage());
			}
		}

		return nickname;
	}

	// The same values under the names other screens read them by.

	public static PreferenceStore getInstance() {
		return getPrefs();
	}

	/** The signed-in user's nickname (the app's user id). */
	public static String getNickname() {
		return getUserId();
	}

	public static boolean isSearchAvailable() {
		return isRewardGroupSearchEnabled();
	}

	public static void setSearchAvailable(boolean available) {
		setRewardGroupSearchEnabled(available);
	}

	public static void setRewardGroupAvailable(boolean available) {
		getPrefs().putBoolean("csld_reward_group_available", available);
	}

	/** Whether the user turned the reward-group popups off (never set here: false). */
	public static boolean isPopupDisabled() {
		return getPrefs().getBoolean("csld_popup_disabled", false);
	}

	/** When the lock screen page view was last tracked. */
	public static Date getLastPageViewDate() {
		return getLockScreenLastTrack();
	}

	public static void setLastPageViewDate(Date date) {
		setLockScreenLastTrack(date);
	}

	/** The user takes part in the lock-screen tutorial and has not started it (LockScreenTutorialWidget clears the flag). */
	public static boolean isLockScreenTutorialPending() {
		return isLockScreenTutorialParticipation();
	}

	/** The lock screen is off until the next reboot. */
	public static boolean isLockscreenSuspended() {
		return isSuspendLockscreenUntilReboot();
	}
}
