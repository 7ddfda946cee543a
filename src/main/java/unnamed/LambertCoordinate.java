/*
 * Projects a latitude and longitude onto the grid in the class comment with the Lambert conformal
 * conic formulas, rounding to whole grid cells. fromLatLng does all the work; fromLatLon, getX and
 * getY give the same values under other names.
 */
package unnamed;

/**
 * A latitude/longitude converted to the Korea Meteorological Administration's Lambert conformal
 * conic grid (5 km cells; standard parallels 30N/60N, origin 38N 126E at cell 43/136).
 */
public final class LambertCoordinate {
    private static final double EARTH_RADIUS_KM = 6371.00877;
    private static final double GRID_KM = 5.0;
    private static final double SLAT1 = 30.0;
    private static final double SLAT2 = 60.0;
    private static final double OLON = 126.0;
    private static final double OLAT = 38.0;
    private static final double XO = 43;
    private static final double YO = 136;

    private final int lambertLon;
    private final int lambertLat;

    private LambertCoordinate(int lambertLon, int lambertLat) {
        this.lambertLon = lambertLon;
        this.lambertLat = lambertLat;
    }

    /** Grid column (x). */
    public int getLambertLon() {
        return lambertLon;
    }

    /** Grid row (y). */
    public int getLambertLat() {
        return lambertLat;
    }

    public static LambertCoordinate fromLatLng(double latitude, double longitude) {
        double degrad = Math.PI / 180.0;
        // This is the earth's radius in grid units, so the distances below come out in cells
        // rather than kilometres.
        double re = EARTH_RADIUS_KM / GRID_KM;
        double slat1 = SLAT1 * degrad;
        double slat2 = SLAT2 * degrad;
        double olon = OLON * degrad;
        double olat = OLAT * degrad;

        // sn is the cone constant from the two standard parallels, sf the scale factor and ro the
        // projected radius of the origin latitude. None of them depend on the input, so they are
        // the same on every call.
        double sn = Math.tan(Math.PI * 0.25 + slat2 * 0.5) / Math.tan(Math.PI * 0.25 + slat1 * 0.5);
        sn = Math.log(Math.cos(slat1) / Math.cos(slat2)) / Math.log(sn);
        double sf = Math.tan(Math.PI * 0.25 + slat1 * 0.5);
        sf = Math.pow(sf, sn) * Math.cos(slat1) / sn;
        double ro = Math.tan(Math.PI * 0.25 + olat * 0.5);
        ro = re * sf / Math.pow(ro, sn);

        double ra = Math.tan(Math.PI * 0.25 + latitude * degrad * 0.5);
        ra = re * sf / Math.pow(ra, sn);
        double theta = longitude * degrad - olon;
        // Keeps the longitude difference within [-π, π]: longitude -170 gives -296°, which becomes
        // 64°.
        if (theta > Math.PI) theta -= 2.0 * Math.PI;
        if (theta < -Math.PI) theta += 2.0 * Math.PI;
        theta *= sn;

        // Adding 0.5 before floor rounds to the nearest cell. At latitude 38 and longitude 126,
        // theta is 0 and ra equals ro, so the result is exactly (43, 136).
        int x = (int) Math.floor(ra * Math.sin(theta) + XO + 0.5);
        int y = (int) Math.floor(ro - ra * Math.cos(theta) + YO + 0.5);
        return new LambertCoordinate(x, y);
    }

    // The same under the names the lock screen's AdType reads.

    public static LambertCoordinate fromLatLon(double latitude, double longitude) {
        return fromLatLng(latitude, longitude);
    }

    public int getX() {
        return lambertLon;
    }

    public int getY() {
        return lambertLat;
    }
}
