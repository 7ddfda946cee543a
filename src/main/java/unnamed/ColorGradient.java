/*
 * Holds a multi-stop color gradient as matching arrays of stop positions and colors, which the
 * constructor keeps by reference. colorAt samples the gradient at any progress, and
 * copyWithPositions resamples it onto new stops. lerp overwrites this gradient's arrays with a
 * per-stop blend of two other gradients.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.Arrays;

public class ColorGradient {
    public final int[] colors;
    public final float[] positions;

    public ColorGradient(float[] positions, int[] colors) {
        this.colors = colors;
        this.positions = positions;
    }

    public float[] getPositions() {
        return positions;
    }

    public int[] getColors() {
        return colors;
    }

    public int getColorCount() {
        return colors.length;
    }

    /**
     * Writes into this instance's own arrays, so they must be at least as long as the inputs'.
     * Only the color counts are compared; gradient positions are read at the same indices.
     */
    public void lerp(ColorGradient gradient1, ColorGradient gradient2, float progress) {
        if (gradient1.colors.length != gradient2.colors.length) {
            throw new IllegalArgumentException(
                    "Cannot interpolate between gradients. Lengths vary (" +
                            gradient1.colors.length + " vs " + gradient2.colors.length + ")");
        }

        for (int i = 0; i < gradient1.colors.length; i++) {
            positions[i] = MiscUtils.lerp(gradient1.positions[i], gradient2.positions[i], progress);
            colors[i] = GammaEvaluator.evaluate(progress, gradient1.colors[i], gradient2.colors[i]);
        }
    }

    public ColorGradient copyWithPositions(float[] positions) {
        final int[] colors = new int[positions.length];
        for (int i = 0; i < positions.length; i++) {
            colors[i] = colorAt(positions[i]);
        }
        return new ColorGradient(positions, colors);
    }

    public final int colorAt(float progress) {
        // Positions must be ascending for the binary search. Example: with positions {0, 0.5, 1}
        // and progress 0.75, the search gives index -3 and insertion point 2. The ratio is
        // (0.75-0.5)/(1-0.5) = 0.5, so colors[1] and colors[2] are interpolated at 0.5.
        final int index = Arrays.binarySearch(positions, progress);
        if (index >= 0) {
            // We have an exact position for this progress
            return colors[index];
        } else {
            final int insertionPoint = -(index + 1);

            // None of the points in here are < progress
            if (insertionPoint == 0) {
                return colors[0];
            }

            // Off the end, everything is < progress
            if (insertionPoint == colors.length) {
                return colors[colors.length - 1];
            }

            final float prevStopPosition = positions[insertionPoint - 1];
            final float nextStopPosition = positions[insertionPoint];
            final float ratio = (progress - prevStopPosition) / (nextStopPosition - prevStopPosition);
            return GammaEvaluator.evaluate(ratio, colors[insertionPoint - 1], colors[insertionPoint]);
        }
    }
}
