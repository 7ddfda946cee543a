package unnamed;

public class RatioCalculator {

    /**
     * Getting the ratio of (numerator/denominator).
     *
     * @return 0  when one of the numbers is less than or equal to 0.
     * numerator/denominator when number less than 1.
     * 1 when number greater than 1.
     */
    public float calculateRatio(int numerator, int denominator) {
        // Non-positive inputs return 0, which also avoids division by zero.
        if (denominator <= 0 || numerator <= 0) {
            return 0;
        } else {
            float ratio = (float) numerator / (float) denominator;
            // The result is capped at 1. For example, 3/4 gives 0.75 and 5/4 gives 1.
            return (ratio > 1) ? 1 : ratio;
        }
    }
}
