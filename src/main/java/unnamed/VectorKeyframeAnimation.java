/*
 * Animates a ScaleXY across keyframes. For each keyframe it takes a value from the installed value
 * callback if one is returned, and otherwise interpolates x and y linearly by the keyframe
 * progress.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

public class VectorKeyframeAnimation extends TransformChain<ScaleXY> {

    /**
     * Reused for every interpolated result, so each call overwrites the object returned by the
     * previous call; callers that keep a value must copy it.
     */
    public final ScaleXY tempValue = new ScaleXY();

    public VectorKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    /**
     * Interpolates between the keyframe's start and end values unless the value callback supplies a value.
     */
    @Override
    public ScaleXY getValue(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
        // Interpolation needs both ends, so a keyframe missing either value is rejected.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ScaleXY startValue = keyframe.startValue;
        ScaleXY endValue = keyframe.endValue;

        if (valueCallback != null) {
            ScaleXY value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, startValue, endValue,
                    keyframeProgress, getLinearKeyframeProgress(), getProgress());
            // A null from the callback falls back to interpolation. Example: start (0,10), end
            // (20,30) at progress 0.25 gives (5,15).
            if (value != null) {
                return value;
            }
        }
        tempValue.set(
                MiscUtils.lerp(startValue.getX(), endValue.getX(), keyframeProgress),
                MiscUtils.lerp(startValue.getY(), endValue.getY(), keyframeProgress));

        return tempValue;
    }
}
