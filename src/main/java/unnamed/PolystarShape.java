/*
 * Holds an immutable description of a star or polygon whose geometry (point count, position,
 * rotation, radii and roundness) is stored as animations. createContent turns this description
 * into a PolystarContent tied to the drawable and layer, and that content reads its values through
 * the getters. PolystarType maps integer codes to the two shape kinds.
 */
package unnamed;

import com.airbnb.lottie.animation.content.PolystarContent;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.PointF;

public class PolystarShape implements ContentFactory {
    public final PolystarType type;
    public final FloatKeyframeAnimation points;
    public final AnimatableValue<PointF, PointF> position;
    public final FloatKeyframeAnimation rotation;
    public final FloatKeyframeAnimation outerRadius;
    public final FloatKeyframeAnimation outerRoundedness;
    public final FloatKeyframeAnimation innerRadius;
    public final FloatKeyframeAnimation innerRoundedness;
    public final String name;
    public final boolean hidden;
    public final boolean reversed;

    /**
     * Inner values come before outer ones in the parameter list, the reverse of the field order.
     * Callers must pass the arguments in this exact order.
     */
    public PolystarShape(String name, PolystarType type, FloatKeyframeAnimation points, AnimatableValue<PointF, PointF> position,
                  FloatKeyframeAnimation rotation, FloatKeyframeAnimation innerRadius, FloatKeyframeAnimation outerRadius,
                  FloatKeyframeAnimation innerRoundedness, FloatKeyframeAnimation outerRoundedness, boolean hidden, boolean reversed) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public Content createContent(LottieDrawable lottieDrawable, LottieComposition composition,
                                BaseLayer layer) {
        // Each call builds a new PolystarContent that holds this shape.
        return new PolystarContent(lottieDrawable, layer, this);
    }

    public FloatKeyframeAnimation getInnerRadius() {
        return innerRadius;
    }

    public FloatKeyframeAnimation getInnerRoundedness() {
        return innerRoundedness;
    }

    public String getName() {
        return name;
    }

    public FloatKeyframeAnimation getOuterRadius() {
        return outerRadius;
    }

    public FloatKeyframeAnimation getOuterRoundedness() {
        return outerRoundedness;
    }

    public FloatKeyframeAnimation getPoints() {
        return points;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public FloatKeyframeAnimation getRotation() {
        return rotation;
    }

    public PolystarType getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * STAR has code 1 and POLYGON has code 2.
     */
    public enum PolystarType {
        STAR(1),
        POLYGON(2);

        /**
         * Returns a new array on each call, so callers can change it without affecting the enum.
         */
        public static PolystarType[] allTypes() {
            return new PolystarType[]{STAR, POLYGON};
        }

        /**
         * Uses a linear search over the constants. An unknown code such as 3 returns null instead
         * of throwing, so callers must handle null.
         */
        public static PolystarType fromValue(int value) {
            for(PolystarType type : values()) {
                if(type.value == value) {
                    return type;
                }
            }

            return null;
        }

        private final int value;

        PolystarType(int value) {
            this.value = value;
        }
    }
}
