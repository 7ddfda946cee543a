package unnamed;

/** A point in the Korean central-belt Transverse Mercator grid (metres). */
public final class TmCoordinate {
    private final double x;
    private final double y;

    public TmCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
