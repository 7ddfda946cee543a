/*
 * Reports whether Google Play services are usable on this device; the result is true only for
 * ConnectionResult.SUCCESS.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google Play Services 설치여부 검사
 *
 */
public class PlayServicesChecker {
    public static final String TAG = LogUtils.makeTag(PlayServicesChecker.class);

    public static boolean isPlayServicesAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            // Any exception from the availability check is logged and counted as unavailable, so
            // callers never see it thrown.
            LogUtils.log(TAG, "error=%s", e.getMessage());
            return false;
        }
    }

}
