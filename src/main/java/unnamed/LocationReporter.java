package unnamed;

import android.location.Location;

/** The last location the app reported to its servers (weather, ad requests); kept in memory. */
public final class LocationReporter {
    private static volatile Location lastLocation;

    private LocationReporter() {
    }

    public static void report(Location location) {
        lastLocation = location;
    }

    /** Null until a location was reported. */
    public static Location getLastLocation() {
        return lastLocation;
    }

    /**
     * The server has newer weather data (weatherTime): asks for the weather of the device's current
     * location, which reports that location again when it arrives. Without a known location
     * nothing is sent.
     */
    public static void report(android.content.Context context, String weatherTime) {
        Location location = LocationHelper.getLocation(context);
        if (location == null) {
            return;
        }
        AdIdManager.getInstance().getApi().fetchWeather(context, location.getLongitude(), location.getLatitude(),
                AdManager.getInstance().getGroup());
    }
}
