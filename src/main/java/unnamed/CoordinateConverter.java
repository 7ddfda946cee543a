/*
 * Projects latitude and longitude in degrees to transverse Mercator easting and northing in metres
 * with the series expansion. toTm works out the ellipsoid terms at the point. meridianArc gives
 * the distance along the meridian from the equator; it is taken at the point and at the origin
 * latitude, so northing is measured from the origin. The class holds no state and cannot be
 * instantiated.
 */
package unnamed;

/**
 * Latitude/longitude (WGS84, taken as GRS80) to the Korean central-belt TM grid used by the air
 * quality service: origin 38N 127E, scale 1, false easting 200000 m, false northing 500000 m.
 */
public final class CoordinateConverter {
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257222101;
    private static final double LAT0 = Math.toRadians(38.0);
    private static final double LON0 = Math.toRadians(127.0);
    private static final double K0 = 1.0;
    private static final double FALSE_EASTING = 200000.0;
    private static final double FALSE_NORTHING = 500000.0;

    private CoordinateConverter() {
    }

    public static TmCoordinate toTm(double latitude, double longitude) {
        // e2 is the first eccentricity squared, from the flattening, and ep2 is the second, e2 /
        // (1 - e2).
        double e2 = F * (2 - F);
        double ep2 = e2 / (1 - e2);
        double lat = Math.toRadians(latitude);
        double lon = Math.toRadians(longitude);

        double n = A / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat));
        double t = Math.tan(lat) * Math.tan(lat);
        double c = ep2 * Math.cos(lat) * Math.cos(lat);
        // a is the longitude offset from 127E times the cosine of the latitude. At the origin a is
        // 0 and both arcs cancel, so x = 200000 and y = 500000.
        double a = (lon - LON0) * Math.cos(lat);

        double x = FALSE_EASTING + K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(a, 5) / 120);
        double y = FALSE_NORTHING + K0 * (meridianArc(lat, e2) - meridianArc(LAT0, e2)
                + n * Math.tan(lat) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(a, 6) / 720));
        return new TmCoordinate(x, y);
    }

    private static double meridianArc(double lat, double e2) {
        double e4 = e2 * e2;
        double e6 = e4 * e2;
        return A * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * lat
                - (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * lat)
                + (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * lat)
                - (35 * e6 / 3072) * Math.sin(6 * lat));
    }
}
