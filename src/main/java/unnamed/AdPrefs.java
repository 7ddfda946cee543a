package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the lock screen and ad code read of the signed-in user (held by AppPrefs and UserStore),
 * plus the ad refresh flags it keeps itself (SharedPreferences "ad_prefs").
 */
public final class AdPrefs {
    private static final String PREFS = "ad_prefs";

    private AdPrefs() {
    }

    public static String getUserId() {
        return AppPrefs.getUserId();
    }

    public static String getNickname() {
        return AppPrefs.getUserId();
    }

    public static UserInfo getUser() {
        return AppPrefs.getUser();
    }

    public static String getMyReferrer() {
        return AppPrefs.getMyReferrer();
    }

    /** The auth server's access token of the signed-in user; "" when signed out. */
    public static String getAuthToken() {
        return UserStore.INSTANCE.getAccessToken();
    }

    public static void setLastInterstitialTime(long time) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putLong("last_interstitial_time", time).apply();
        }
    }

    public static void setRefreshRequired(boolean required) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean("refresh_required", required).apply();
        }
    }

    public static void setRefreshTime(long time) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putLong("refresh_time", time).apply();
        }
    }

    public static void setRefreshPending(boolean pending) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean("refresh_pending", pending).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.context;
        return context == null ? null
                : context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
