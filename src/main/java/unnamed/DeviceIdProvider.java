package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * The device id and the phone facts around it. The device id needs the phone-state permission
 * ({@link #PERMISSION}): once granted, {@link #acquire} reads it (the telephony id where the system
 * still gives it, else the ANDROID_ID) and keeps it, and {@link #isAvailable} is true from then on.
 */
public final class DeviceIdProvider {
    public static final String PERMISSION = Manifest.permission.READ_PHONE_STATE;
    public static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    public static final String REQUIRED_PERMISSION = Manifest.permission.READ_PHONE_STATE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /** Key of the result code in a permission dialog's result map. */
    public static final String KEY_RESULT_CODE = "result_code";

    private static final String PREFS = "device_id_provider";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final int SEGMENT_COUNT = 10;

    private DeviceIdProvider() {
    }

    public static boolean hasPermission(Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canReadDeviceId(Context context) {
        return hasPermission(context);
    }

    public static boolean hasRequiredPermission(Context context) {
        return hasPermission(context);
    }

    /** True when the permission is granted and a device id could be read. */
    public static boolean isAvailable(Context context) {
        return hasPermission(context) && !TextUtils.isEmpty(getDeviceId(context));
    }

    /** Reads the device id (needs the permission) and keeps it; returns it, or null. */
    public static String acquire(Context context) {
        if (!hasPermission(context)) {
            return null;
        }
        String id = readDeviceId(context);
        if (!TextUtils.isEmpty(id)) {
            prefs(context).edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The kept device id, read first if needed; null without the permission. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        String id = prefs(context).getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = acquire(context);
        }
        return id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readDeviceId(Context context) {
        String id = null;
        TelephonyManager tm = telephony(context);
        if (tm != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                id = tm.getDeviceId();
            } catch (SecurityException ignored) {
                // not allowed for this app: falls back to ANDROID_ID
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(context);
        }
        return id;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The segment (0-9) of this device that ad segment filters name. */
    public static int getSegmentId(Context context) {
        String id = getDeviceId(context);
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        return (id.hashCode() & 0x7fffffff) % SEGMENT_COUNT;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return null;
        }
        try {
            return tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isPhoneNumberAvailable(Context context) {
        return !TextUtils.isEmpty(getPhoneNumber(context));
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = telephony(context);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isUsimAvailable(Context context) {
        return hasSimCard(context);
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? null : tm.getNetworkOperatorName();
    }

    public static String getCarrierName(Context context) {
        return getCarrier(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The lock screen is on, and not suspended (see AdIdManager's lock screen settings). */
    public static boolean isLockScreenEnabled(Context context) {
        return LockScreenState.isActive(context);
    }

    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
