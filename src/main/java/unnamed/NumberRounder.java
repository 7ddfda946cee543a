package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

import java.math.RoundingMode;

@GwtIncompatible
public abstract class NumberRounder<X extends Number & Comparable<X>> {

    public abstract X subtract(X pX1, X pX2);

    public abstract int signum(X pX);

    public abstract double toDouble(X pX);

    public abstract X fromDouble(double pX, RoundingMode pRoundingMode);

    public final double roundToDouble(X pX, RoundingMode pRoundingMode) {
        Preconditions.checkNotNull(pX, "x");
        Preconditions.checkNotNull(pRoundingMode, "mode");

        double converted = this.toDouble(pX);
        // Infinity means x lies beyond the finite double range. Modes that round toward zero or to
        // nearest give the largest finite double with x's sign.
        if (Double.isInfinite(converted)) {

            switch (pRoundingMode) {

                case DOWN:
                case HALF_EVEN:
                case HALF_DOWN:
                case HALF_UP:
                    return (signum(pX) * Double.MAX_VALUE);

                case FLOOR:
                    // FLOOR and CEILING clamp only on the side where rounding moves toward zero.
                    // For example, FLOOR of a huge positive x gives MAX_VALUE, but a huge negative
                    // x stays negative infinity.
                    if (converted == Double.POSITIVE_INFINITY) {
                        return Double.MAX_VALUE;
                    }
                    return Double.NEGATIVE_INFINITY;

                case CEILING:
                    if (converted != Double.POSITIVE_INFINITY) {
                        return -Double.MAX_VALUE;
                    }
                    return Double.POSITIVE_INFINITY;

                case UP:
                    return converted;

                case UNNECESSARY:
                    throw notPrecise(pX);

                default:
                    break;
            }
        }

        // UNNECESSARY requires fromDouble to give back the exact value of converted. A negative
        // compareToConverted then means x is below that double; a positive one means x is above
        // it.
        X convertedAsX = this.fromDouble(converted, RoundingMode.UNNECESSARY);
        int compareToConverted = pX.compareTo(convertedAsX);

        switch (pRoundingMode) {

            case DOWN:
                if (signum(pX) >= 0) {
                    // DOWN means toward zero: for x ≥ 0, step down if the double overshot; for
                    // negative x, step up if it undershot.
                    return compareToConverted < 0 ? Math.nextDown(converted) : converted;
                }
                return compareToConverted > 0 ? Math.nextUp(converted) : converted;

            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP: {
                double roundFloor;
                double roundCeiling;
                X roundFloorAsX;
                X roundCeilingAsX;

                // x lies between converted and its neighbour on x's side. That neighbour is
                // converted to X with the matching directed rounding mode.
                if (compareToConverted >= 0) {
                    roundCeiling = Math.nextUp(converted);
                    // If that neighbour would be infinite, converted is already the nearest finite
                    // choice.
                    if (roundCeiling == Double.POSITIVE_INFINITY) {
                        return converted;
                    }
                    roundFloor = converted;
                    roundFloorAsX = convertedAsX;
                    roundCeilingAsX = this.fromDouble(roundCeiling, RoundingMode.CEILING);
                } else {
                    roundFloor = Math.nextDown(converted);
                    if (roundFloor == Double.NEGATIVE_INFINITY) {
                        return converted;
                    }
                    roundCeiling = converted;
                    roundCeilingAsX = convertedAsX;
                    roundFloorAsX = this.fromDouble(roundFloor, RoundingMode.FLOOR);
                }

                X diffToFloor = subtract(pX, roundFloorAsX);
                X diffToCeiling = subtract(roundCeilingAsX, pX);

                int diffCompare = diffToFloor.compareTo(diffToCeiling);

                if (diffCompare < 0) {
                    return roundFloor;
                }

                if (diffCompare > 0) {
                    return roundCeiling;
                }

                // exactly halfway between the two neighbours
                switch (pRoundingMode) {

                    case HALF_EVEN:
                        // Tie case: with floor 2^53 and ceiling 2^53 + 2, an x of 2^53 + 1 returns
                        // 2^53, because the floor's lowest mantissa bit is 0.
                        return (Double.doubleToRawLongBits(roundFloor) & 1L) != 0L ? roundCeiling : roundFloor;

                    case HALF_DOWN:
                        // HALF_DOWN breaks ties toward zero, so for negative x the ceiling wins.
                        return signum(pX) < 0 ? roundCeiling : roundFloor;

                    case HALF_UP:
                        return signum(pX) >= 0 ? roundCeiling : roundFloor;

                    default:
                        throw new AssertionError("impossible");
                }
            }

            case FLOOR:
                return compareToConverted < 0 ? Math.nextDown(converted) : converted;

            case CEILING:
                return compareToConverted > 0 ? Math.nextUp(converted) : converted;

            case UP:
                if (signum(pX) >= 0) {
                    return compareToConverted > 0 ? Math.nextUp(converted) : converted;
                }
                return compareToConverted < 0 ? Math.nextDown(converted) : converted;

            // Exact only when x equals the round trip; otherwise it throws the same exception as
            // the infinite case.
            case UNNECESSARY:
                if (compareToConverted != 0) {
                    throw notPrecise(pX);
                }
                return converted;

            default:
                throw new AssertionError("impossible");
        }
    }

    private static ArithmeticException notPrecise(Object x) {
        return new ArithmeticException(x + " cannot be represented precisely as a double");
    }
}
