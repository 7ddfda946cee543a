package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.quatavo.MainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Expose Java functions to JavaScript on WebView
 */
public abstract class WebBridge {

    public static boolean jsEmptyOrNull(String val) {
        return (val == null) || val.equals("") || val.equals("null");
    }

    public final String interfaceName = getClass().getSimpleName();

    public Date lastActionTime = null; /* just performed action */

    public final String tag = Logger2.makeTag(WebBridge.class);

    public Context context = MainApplication.getInstance();
    public ActivityActions callback = null;

    public final Object[] jsonToArgs(JSONObject json) {
        List<Object> list = new ArrayList<>();

        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {

                String key = keys.next();
                list.add(key);
                list.add(json.get(key));
            }

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return list.toArray();
    }

    public boolean canExecuteAction() {

        return lastActionTime == null || System.currentTimeMillis() - lastActionTime.getTime() >= 1000;
    }

    public WebBridge() {

        setCallback(null);
    }

    public WebBridge(@Nullable ActivityActions callback) {

        setCallback(callback);
    }

    // region Interface Name
    public String getInterfaceName() {
        return interfaceName;
    }
    // endregion

    // region Callback
    public void setCallback(@Nullable ActivityActions callback) {
        this.callback = callback;
    }
    // endregion

    // region WebBridge
    /**
     * return the package name
    */
    @JavascriptInterface
    public String getPackageName() {

        return context.getPackageName();
    }

    /**
     * return the core version
    */
    @JavascriptInterface
    public String getCoreVersion() {

        return "15.93.0";
    }

    /**
     * return the app version
    */
    @JavascriptInterface
    public String getAppVersion() {

        return "15.93.0";
    }

    /**
     * return the service version
    */
    @JavascriptInterface
    public String getServiceVersion() {

        return "5.93.0";
    }

    // region app

    /**
     * Encrypt the given message
     * @param message the input message
     * @return encrypted message
     */
    @JavascriptInterface
    public String encryptMessage(String message) {
        String result = "?";

        try {

            result = CryptoUtils.encrypt(message);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return result;
    }

    /**
     * Return the advertising id
     */
    @JavascriptInterface
    public String getAdvertisingId() {
        String result = "?";

        try {

            result = AdIdHelper.getAdId();

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }


        return result;
    }

    /**
     * Return the given nickname encrypted together with the current time
     */
    @JavascriptInterface
    public String getNameKey(String nickname) {
        String result = "?";

        try {

            result = CryptoUtils.encrypt(nickname + "," + System.currentTimeMillis());

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return result;
    }

    /**
     * Return the nickname key
     */
    @JavascriptInterface
    public String getNicknameKey() {
        String result = "?";

        try {

            result = CryptoUtils.getNicknameKey();

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return result;
    }

    /**
     * Return the nickname
     */
    @JavascriptInterface
    public String getNickname() {
        String result = "?";

        try {

            result = AppPrefs.getUserId();

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return result;
    }

    /**
     * Return the Device Id
     */
    @JavascriptInterface
    public String getDeviceId() {
        String result = "?";

        try {

            result = ((MainApplication)context).getDeviceIdentifier();

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return result;
    }

    // endregion

    /**
     * Launch an external url
     * @param url the external url
     * @return the callback's result, or true without a callback
     */
    @JavascriptInterface
    public boolean externalLink(String url) {

        if (!canExecuteAction()) return false;
        lastActionTime = new Date();

        boolean ret = true;

        if (callback != null)
            ret = callback.openExternalUrl(url);

        return ret;
    }

    /**
     * Launch an internal webview
     * @param url the internal url
     * @param title the web link title
     * @return false if called too soon after the previous action
     */
    @JavascriptInterface
    public boolean internallLink(String url, String title) {

        if (!canExecuteAction()) return false;
        lastActionTime = new Date();

        if (callback != null)
            callback.openWebView(url, title);

        return true;
    }

    /**
     * perform an in-app slot
     */
    @JavascriptInterface
    public void performInAppSlot(int errorCode, String errorMessage, int quota, String balance, String slotid, String slottoken, String slotpromotion, String amount) {

        if (callback != null)
            callback.performAction(errorCode, errorMessage, quota, balance, slotid, slottoken, slotpromotion, amount);
    }

    /**
     * Ask the callback to finish the application
     */
    @JavascriptInterface
    public void finishApplication() {

        if (callback != null)
            callback.logoutOnUiThread();
    }

    /**
     * Finish the current activity
     */
    @JavascriptInterface
    public void finishActivity() {

        if (callback != null)
            callback.finishOnUiThread();
    }

    /**
     * Does nothing
     * @param terms ignored
     */
    @JavascriptInterface
    public void saveTerms(int terms) {


    }

    /**
     * Call feedback callback
     */
    @JavascriptInterface
    public void contact() {

        if (!canExecuteAction()) return;
        lastActionTime = new Date();

        if (callback != null)
            callback.sendFeedbackEmail();
    }

    /**
     * log to the system
     * @param text text of the log
     */
    @JavascriptInterface
    public void writeLog(String text) {

        Logger2.log(tag, text);
    }

    /**
     * Post lumberjack tracking event log
     * @param json extra values as a JSON object
     */
    @JavascriptInterface
    public void lumberjackTrackEventLog(String appName, String value, String json) {

        try {

            AnalyticsHelper.trackEvent(appName, value, jsonToArgs(new JSONObject(json)));

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Post lumberjack tracking page log
     * @param json param values as a JSON object
     */
    @JavascriptInterface
    public void lumberjackTrackPageLog(String appName, String json) {

        try {

            AnalyticsHelper.trackPage(appName, jsonToArgs(new JSONObject(json)));

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * finish Activity with result value
     * @param resultCode result code
     * @param resultData string result data
     */
    @JavascriptInterface
    public void setResultAndFinishActivity(int resultCode, String resultData) {

        if (callback != null)
            callback.setResultOnUiThread(resultCode, resultData);
    }

    /**
     * Refresh account info
     */
    @JavascriptInterface
    public void refreshAccount() {

        AccountRefresher.getInstance(context.getApplicationContext()).refresh(true);
    }

    // region SharedPreference
    /**
     * Set string to shared preference
     * @param key save key
     * @param value save value
     */
    @JavascriptInterface
    public void setStringToSharedPref(String key, String value) {
        try {

            AppPrefs.getPrefs().putString(key, value);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }
    }

    /**
     * Get string from shared preference
     * @param key save key
     */
    @JavascriptInterface
    public String getStringFromSharedPref(String key) {
        String value = "?";
        try {

            value = AppPrefs.getPrefs().getString(key, "?");

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return value;
    }

    /**
     * Set boolean to shared preference
     * @param key save key
     * @param value save value
     */
    @JavascriptInterface
    public void setBooleanToSharedPref(String key, boolean value) {
        try {

            AppPrefs.getPrefs().putBoolean(key, value);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }
    }

    /**
     * Get boolean from shared preference
     * @param key save key
     */
    @JavascriptInterface
    public boolean getBooleanFromSharedPref(String key) {
        boolean value = false;
        try {

            value = AppPrefs.getPrefs().getBoolean(key, false);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return value;
    }

    /**
     * Set int to shared preference
     * @param key save key
     * @param value save value
     */
    @JavascriptInterface
    public void setIntToSharedPref(String key, int value) {
        try {

            AppPrefs.getPrefs().putInt(key, value);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }
    }

    /**
     * Get int from shared preference
     * @param key save key
     */
    @JavascriptInterface
    public int getIntFromSharedPref(String key) {
        int value = -1;
        try {

            value = AppPrefs.getPrefs().getInt(key, -1);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return value;
    }

    /**
     * Set long to shared preference
     * @param key save key
     * @param value save value
     */
    @JavascriptInterface
    public void setLongToSharedPref(String key, long value) {
        try {

            AppPrefs.getPrefs().putLong(key, value);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }
    }

    /**
     * Get long from shared preference
     * @param key save key
     */
    @JavascriptInterface
    public long getLongFromSharedPref(String key) {
        long value = -1;
        try {

            value = AppPrefs.getPrefs().getLong(key, -1L);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return value;
    }

    /**
     * Set float to shared preference
     * @param key save key
     * @param value save value
     */
    @JavascriptInterface
    public void setFloatToSharedPref(String key, float value) {
        try {

            AppPrefs.getPrefs().putFloat(key, value);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }
    }

    /**
     * Get float from shared preference
     * @param key save key
     */
    @JavascriptInterface
    public float getFloatFromSharedPref(String key) {
        float value = -1;
        try {

            value = AppPrefs.getPrefs().getFloat(key, -1f);

        } catch (Exception e) {

            Logger2.d(tag, "error=%s", e.getMessage());
        }

        return value;
    }
    // endregion

    /**
     * Check if the given application is installed
     * @param packageName the package name to check
     * @return true if the given application is installed
     */
    @JavascriptInterface
    public boolean isInstalled(String packageName) {
        boolean result = false;

        try {

            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);

            result = pi.packageName.equals(packageName);

        } catch (PackageManager.NameNotFoundException ignored) {

        }

        return result;
    }

    // endregion
}
