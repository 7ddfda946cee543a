/*
 * Returns visible over content duration, capped at 1, or 0 when either is not positive; 1500 of
 * 3000 gives 0.5.
 */
package unnamed;

public class RatioCalculator2 {


    public float calculateRatio(int visibleDuration, int contentDuration) {
        float result = 0;
        if (contentDuration > 0 && visibleDuration > 0) {
            result = (float) visibleDuration / contentDuration;
            result = result > 1 ? 1 : result;
        }
        return result;
    }
}
