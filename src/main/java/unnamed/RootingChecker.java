package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "rooting_payload" a purchase or cash-out request carries: what RootDetector finds on the
 * device (su binaries, root-management apps, a test-keys build), as JSON.
 */
public final class RootingChecker {
    public static final String TAG = Logger2.tagOf(RootingChecker.class);

    private RootingChecker() {
    }

    public static String getPayload(Context context) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("su_binaries", new JSONArray(RootDetector.findSuBinaries()));
            payload.put("root_apps", new JSONArray(RootDetector.findRootManagementApps(context)));
            payload.put("test_keys", RootDetector.isTestKeysBuild());
            payload.put("rooted", RootDetector.isDeviceRooted(context));
            return payload.toString();
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            return "";
        }
    }
}
