/*
 * Holds a target circle as a centre latitude and longitude plus a radius. The values can be read
 * but not changed.
 */
package unnamed;

/** A circle an ad targets: its centre and radius. */
public class Region {
    private double latitude;
    private double longitude;
    private double radius;

    /**
     * An object made this way keeps 0.0 in all three fields, because there are no setters.
     */
    public Region() {
    }

    public Region(double latitude, double longitude, double radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }
}
