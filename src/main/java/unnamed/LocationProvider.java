package unnamed;

import android.content.Context;
import android.location.Location;

/** The last known location of the device, through LocationHelper's shared provider. */
public final class LocationProvider {
    private LocationProvider() {
    }

    /** Null when no fix is known yet or location permission is missing. */
    public static Location getLastLocation(Context context) {
        return LocationHelper.getLocation(context);
    }

    /** Starts (or retries) location updates on the shared provider. */
    public static void updateLocation(Context context) {
        LocationHelper.getLocation(context);
    }
}
