/*
 * Supplies the device location from one provider, built lazily and shared across the process. If
 * Play Services is available it uses a fused-location provider; otherwise it uses one backed by
 * the platform network provider. Each provider keeps the latest fix in a field, seeds it from a
 * last-known location, and registers low-power updates once coarse permission is held. Update
 * callbacks then overwrite that field. Each getLocation() call retries registration until it
 * succeeds. Errors are logged, and many are also recorded to Crashlytics, instead of being thrown.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class LocationHelper {
    public static final String TAG = Logger2.makeTag(LocationHelper.class);

    public interface LocationProvider {
        Location getLocation();
    }

    /**
     * Coarse permission alone counts as permitted; fine location permission is never checked.
     */
    public static boolean isLocationPermitted(Context context) {
        return hasCoarseLocationPermission(context);
    }

    /**
     * Returns null when no fix is known yet or permission is missing. Each call also retries
     * starting updates on the shared provider.
     */
    @Nullable
    public static Location getLocation(Context context) {
        return getProvider(context).getLocation();
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return PermissionManager.INSTANCE.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Set once by getProvider and then reused, so the Play Services check runs only on the first
     * call.
     */
    public static LocationProvider provider;

    /**
     * Synchronized so that concurrent first calls build and keep a single provider.
     */
    public static synchronized LocationProvider getProvider(Context context) {

        if (provider == null) {
            if (PlayServicesChecker.isPlayServicesAvailable(context)) {
                provider = new FusedLocationProvider(context);
            } else {
                provider = new LegacyLocationProvider(context);
            }
        }
        return provider;
    }

    public static String getTag() {
        return TAG;
    }

    public static class LegacyLocationProvider implements LocationProvider, LocationListener {

        /**
         * Becomes true only after updates are registered; it stays false while permission is
         * missing or the network provider is off.
         */
        public boolean started;
        public Context context;
        public LocationManager locationManager;
        public Location location;

        /**
         * Starts updates right away, unlike the fused provider. Any exception is logged and
         * recorded, leaving the object partly set up rather than failing construction.
         */
        public LegacyLocationProvider(Context context) {
            try {
                this.context = context.getApplicationContext();
                // The system service comes from the context passed in, not from the stored
                // application context.
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                startUpdates();
            } catch (Exception e) {
                Logger2.error(getTag(), "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * A static, synchronous one-shot lookup, also used as the fused provider's fallback. It
         * returns null when permission is missing, when the network provider has no cached fix, or
         * when any exception occurs.
         */
        public static Location fetchLastLocation(Context context) {
            try {
                if (isLocationPermitted(context)) {
                    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    return lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (Exception e) {
                Logger2.error(getTag(), "error=%s", e.getMessage());
            }
            return null;
        }

        public void startUpdates() {
            // Returns at once if updates are already registered or permission is missing. Either
            // way, a later getLocation() call tries again.
            if (started || !isLocationPermitted(context)) {
                return;
            }
            boolean networkLocationEnabled = false;
            try {
                // If this query throws, networkLocationEnabled stays false, so no updates are
                // registered and started stays false.
                networkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                Logger2.error(getTag(), "error=%s", e.getMessage());
            }

            if (networkLocationEnabled) {
                Logger2.info(getTag(), "Start location update with network provider");
                final long MIN_TIME_BETWEEN_UPDATES = 1800000L;
                final float MIN_DISTANCE_BETWEEN_UPDATES = 1000;
                // 1,800,000 ms is 30 minutes, and fixes also need 1000 metres of movement.
                // Callbacks arrive on the main looper, whichever thread called this.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BETWEEN_UPDATES, MIN_DISTANCE_BETWEEN_UPDATES, this, Looper.getMainLooper());
                // Seeds location from the cached fix so getLocation() has a value before the first
                // callback.
                updateLastLocation();
                started = true;
            }
        }

        public final void updateLastLocation() {
            if ((locationManager == null) || !isLocationPermitted(context)) {
                return;
            }
            // Stores null when the network provider has no cached fix.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        @Override
        public Location getLocation() {
            startUpdates();
            return location;
        }

        @Override
        public void onLocationChanged(Location location) {
            Logger2.info(getTag(), "onLocationChanged(): %s", location);
            this.location = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger2.info(getTag(), "onStatusChanged(): %s, %d, %s", provider, status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger2.info(getTag(), "onProviderEnabled(): %s", provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger2.info(getTag(), "onProviderDisabled(): %s", provider);
        }
    }

    public static class FusedLocationProvider extends LocationCallback implements LocationProvider {

        public boolean started;
        public Context context;
        public FusedLocationProviderClient client;
        public LocationRequest request;
        public Location lastLocation;

        /**
         * The application context is stored for permission checks, while the client is built from
         * the context passed in.
         */
        public FusedLocationProvider(Context context) {
            try {
                this.context = context.getApplicationContext();
                client = LocationServices.getFusedLocationProviderClient(context);

                // Builds a low-power request with a 30-minute interval (1,800,000 ms) and a
                // smallest displacement of 1000 metres.
                request = LocationRequest.create();
                request.setSmallestDisplacement(1000);
                request.setInterval(1800000L);
                request.setPriority(LocationRequest.PRIORITY_LOW_POWER);

                // getLastLocation() is asynchronous, so lastLocation is usually still null here
                // and the synchronous legacy lookup fills it. A later success callback replaces
                // that value only when the fused client has a cached fix.
                requestLastLocation();
                if (lastLocation == null) {
                    lastLocation = LegacyLocationProvider.fetchLastLocation(context);
                }
            } catch (Exception e) {
                Logger2.error(getTag(), "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Single place where the fused provider stores fixes, fed both by the one-off
         * last-location task and by periodic results.
         */
        public final void onNewLocation(Location location) {
            Logger2.info(getTag(), "onNewLocation(): %s", location);
            this.lastLocation = location;
        }

        public static void logException(Exception e) {
            Logger2.error(getTag(), "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Requires permission
        public void startUpdates() {
            try {
                // A null client means construction failed early, so updates can never start.
                if (started || client == null) {
                    return;
                }

                if (!isLocationPermitted(context)) {
                    return;
                }

                Logger2.info(getTag(), "Start location update with FusedLocation");
                // Callbacks go to the looper of whichever thread first calls getLocation() with
                // permission.
                client.requestLocationUpdates(request, this, Looper.myLooper());
                started = true;
            } catch (Exception e) {
                Logger2.error(getTag(), "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        public final void requestLastLocation() {
            if (client == null || !isLocationPermitted(context)) {
                return;
            }

            try {
                Logger2.info(getTag(), "getLastLocation() with FusedLocation");
                // The listeners run later. The surrounding catch covers only errors raised while
                // submitting the request, and task failures are logged by logException.
                client.getLastLocation().addOnSuccessListener(loc -> { if (loc != null) onNewLocation(loc); }).addOnFailureListener(FusedLocationProvider::logException);
            } catch (Exception e) {
                Logger2.error(getTag(), "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        public Location getLocation() {
            startUpdates();
            return lastLocation;
        }

        @Override
        public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Logger2.info(getTag(), "onLocationAvailability(): %s", locationAvailability.isLocationAvailable());
        }

        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Keeps only the newest fix from each batch of results.
            onNewLocation(locationResult.getLastLocation());
        }
    }
}
