/*
 * Builds the JSON body of an event request from device, app and SDK details, and a subclass
 * supplies event_type through getEventType. buildPayload reads the advertising id, the current
 * time, package info and the application name. When no application context is available it leaves
 * out the app fields and logs that under TAG.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventPayload {
    public static final String TAG = "q15";

    public JSONObject buildPayload() throws JSONException, PackageManager.NameNotFoundException {
        @NonNull JSONObject requestBody = new JSONObject();
        @Nullable TBLAdvertisingIdInfo advertisingIdInfo = Taboola.getTaboolaImpl().getAdvertisingIdInfo();

        // When advertising info is absent, null is passed to toJsonValue instead of leaving the
        // key out.
        requestBody.put("device_id", JsonUtils.toJsonValue(advertisingIdInfo == null ? null : advertisingIdInfo.e()));
        requestBody.put("event_type", getEventType());
        // Locale.US keeps the digits ASCII; the time uses the device's default zone, with
        // milliseconds and a numeric offset such as +0100.
        requestBody.put("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(System.currentTimeMillis())));

        // The context is read once and checked again before the app name, so a null context
        // produces both log lines.
        @Nullable Context context = AppContextManager.getInstance().getContext();
        if (context == null) {
            Log2.log(TAG, "Could not add PackageInfo to request, app context is null.");
        } else
        {
            PackageInfo packageInfo = TBLSdkDetailsHelper.getPackageInfo(context);
            // With no package info, app_version and appid are left out while the other fields are
            // still written.
            if (packageInfo != null) {
                requestBody.put("app_version", JsonUtils.toJsonValue(packageInfo.versionName));
                requestBody.put("appid", JsonUtils.toJsonValue(packageInfo.packageName));
            }
        }
        requestBody.put("sdk_version", "3.8.10");

        if (context == null) {
            Log2.log(TAG, "Could not add Application name to request, app context is null.");
        }else {
            requestBody.put("app", TextUtils.htmlEncode(TBLSdkDetailsHelper.getApplicationName(context)));
        }
        // htmlEncode escapes characters such as <, > and & in the device name.
        requestBody.put("model", TextUtils.htmlEncode(TBLSdkDetailsHelper.getDeviceName()));
        requestBody.put("os_name", "Android");
        requestBody.put("os_version", Build.VERSION.RELEASE);

        return requestBody;
    }

    public abstract String getEventType();
}
