/*
 * Works out a home page status integer from the remote config and tells listeners about config
 * readiness and status. The constructor subscribes to ConfigManager once. When the config is ready
 * it extracts the "homePage" object and notifies ready or error; when the config fails it notifies
 * the error. Both paths set configReady. getStatus uses the first conditional override that
 * matches this app's package name and SDK version, or else the default value, and returns −1 when
 * the status is unknown. A status of 0 is latched and replayed to listeners.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taboola.android.homepage.HOME_PAGE_STATUS;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageStatusManager {
    public final static String TAG = "f15";

    /**
     * Stays null until the config is ready, and stays null after that if the config has no
     * "homePage" object.
     */
    public JSONObject remoteConfig;
    public final ConcurrentLinkedQueue<HomePageStatusListener> listeners;
    /**
     * Set on both success and error, so addListener can replay the outcome to listeners that
     * register late.
     */
    public boolean configReady = false;


    @HOME_PAGE_STATUS
    public int homePageStatus = -1;

    public final String sdkVersion = "3.8.10";
    public final int configVersion = 2;
    @Nullable
    public final String appId;

    public HomePageStatusManager(ConfigManager configManager, PackageInfo packageInfo) {
        // If packageInfo is null - it will be impossible to get bundle id for specific "conditionalOverride"
        appId = packageInfo != null ? packageInfo.packageName : null;

        listeners = new ConcurrentLinkedQueue<>();
        configManager.addListener(new ConfigListener() {
            @Override
            public void onError(String error) {
                // After an error remoteConfig stays null, so later listeners get the fixed "Unable
                // to extract HomePage config" message, not this error text.
                configReady = true;
                notifyError(error);
                configManager.removeListener(this);
            }

            @Override
            public void onReady() {
                Logger4.debug(HomePageStatusManager.getTag(), "Config manager is ready, we can retrieve config from cache.");
                configManager.removeListener(this);
                remoteConfig = getHomePageConfig(configManager.getConfig());
                configReady = true;
                notifyConfigReady();
            }
        });
    }

    /**
     * optString returns "" for a missing key, so an absent key counts as not set. If both keys are
     * set, both must match. If only one is set, that one decides. If neither is set, there is no
     * match. For example, {"appid": X} matches only when the package name is X, whatever the SDK
     * version.
     */
    public final boolean matchesCondition(JSONObject condition) {
        String sdkVersion = condition.optString("sdkv");
        String appId = condition.optString("appid");

        if(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(sdkVersion)) {
            return sdkVersion.equals(this.sdkVersion) && appId.equals(this.appId);
        }
        if(!TextUtils.isEmpty(appId)) {
            return appId.equals(this.appId);
        }
        if(!TextUtils.isEmpty(sdkVersion)) {
            return sdkVersion.equals(this.sdkVersion);
        }
        return false;
    }

    //We need to extract HomePage config from full response if exists
    @Nullable
    public final JSONObject getHomePageConfig(JSONObject jsonObject){
        try {
            return jsonObject.optJSONObject("homePage");
        } catch (Exception e) {
            Logger4.error(TAG, "remoteConfig | " + e.getMessage());
            return null;
        }
    }

    /**
     * getStatus makes sure remoteConfig is non-null before calling this. An entry that throws
     * while being read is skipped. For [{sdkv: other}, {appid: this app, homePageStatus: "1"}] the
     * result is "1". A value that is not an array falls back to the default.
     */
    public final Object resolveStatus(){
        //We are going to resolve status from config where override is exists
        if (remoteConfig.opt("conditionalOverride") != null) {
            JSONArray jsonArray = remoteConfig.optJSONArray("conditionalOverride");
            if (jsonArray == null || jsonArray.length() == 0) {
                Logger4.warn(TAG, "Conditionals are empty, returning default status");
                return remoteConfig.opt("homePageStatus");
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (matchesCondition(jsonObject)) {
                        Logger4.debug(TAG, "Found matching condition, override default state");
                        return jsonObject.opt("homePageStatus");
                    }
                } catch (Throwable e) {
                    Logger4.warn(TAG, "Unable to get conditional checking next one");
                }
            }
        }
        Logger4.debug(TAG, "unable to get conditional, returning default status");
        return remoteConfig.opt("homePageStatus");
    }

    @HOME_PAGE_STATUS
    public int getStatus() {
        // Once the status is 0 it is kept and nothing changes it anymore
        if (homePageStatus == 0) {
            return 0;
        }
        if (remoteConfig == null) {
            return -1;
        }
        // Until 0 is seen, the status is worked out from the config again on every call.
        int status = parseStatus(resolveStatus());
        // This is the only place in the class that writes homePageStatus, so the value replayed by
        // addListener and notifyStatus is 0.
        if (status == 0) {
            homePageStatus = status;
        }
        return status;
    }

    @HOME_PAGE_STATUS
    public final int parseStatus(Object o) {
        if (o == null){
            return -1;
        }
        if (o instanceof String) {
            try {
                return Integer.parseInt((String)o);
            } catch (Throwable e) {
                return -1;
            }
        } else if (o instanceof Integer) {
            return (Integer)o;
        } else {
            return -1;
        }
    }

    public void addListener(HomePageStatusListener listener) {
        // Duplicates are ignored. The current state is replayed to the new listener only.
        if (!listeners.contains(listener)) {
            listeners.add(listener);

            // Notify within current state if available states only
            if(configReady) {
                if (remoteConfig != null) {
                    listener.onReady();
                } else {
                    listener.onError("Unable to extract HomePage config");
                }
            }

            if (homePageStatus != -1) {
                listener.onHomePageStatusChanged(homePageStatus);
            }
        }
    }

    public void removeListener(HomePageStatusListener listener) {
        listeners.remove(listener);
    }

    public final void notifyError(String error) {
        // ConcurrentLinkedQueue iteration is weakly consistent, so a listener can be added or
        // removed during the loop without an exception.
        for (HomePageStatusListener listener : listeners) {
            listener.onError(error);
        }
    }

    public final void notifyConfigReady() {
        if (remoteConfig != null) {
            notifyReady();
        } else {
            notifyError("Unable to extract HomePage config");
        }
    }

    public final void notifyReady() {
        for (HomePageStatusListener listener : listeners) {
            listener.onReady();
        }
    }

    public final void notifyStatus() {
        // Nothing is sent while the status is still unknown.
        if (homePageStatus == -1){
            return;
        }
        for (HomePageStatusListener listener : listeners) {
            listener.onHomePageStatusChanged(homePageStatus);
        }
    }

    public static String getTag() {
        return TAG;
    }
}
