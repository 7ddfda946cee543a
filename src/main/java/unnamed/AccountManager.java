package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in account as the lock screen and ad code see it (AdIdManager), and the request
 * headers that identify this app, device and user to the web pages the lock screen loads.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public static UserInfo getMember() {
        return AdIdManager.getUser();
    }

    public static String getUserId() {
        return AdIdManager.getUserId();
    }

    /** No one is signed in. */
    public static boolean isGuest() {
        return TextUtils.isEmpty(AdIdManager.getUserId());
    }

    public static boolean isDebugMode() {
        return AdIdManager.isDebugMode();
    }

    public static AdIdManager getSlideModule() {
        return AdIdManager.getSlideModule();
    }

    /** Headers naming the app, device and user (device and ad ids encrypted). */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        Context context = AdIdManager.getContext();
        headers.put("X-PLATFORM", "android");
        headers.put("X-NBT-OS-VER", Build.VERSION.RELEASE);
        headers.put("X-NBT-DEVICE-MODEL", DeviceIdProvider.getDeviceModel());
        if (context != null) {
            headers.put("X-NBT-PACKAGE-NAME", context.getPackageName());
            String deviceId = DeviceIdProvider.getDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                headers.put("X-NBT-DEVICE-ID-ENC", CryptoUtils.encrypt(deviceId));
            }
        }
        String version = AdIdManager.getVersionName();
        if (version != null) {
            headers.put("X-NBT-APP-VER", version);
        }
        String adId = AdIdManager.getAdId();
        if (!TextUtils.isEmpty(adId)) {
            headers.put("X-NBT-C-AD-ID-ENC", CryptoUtils.encrypt(adId));
        }
        String token = UserStore.INSTANCE.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("X-NBT-ACCESS-TOKEN", token);
        }
        return headers;
    }
}
