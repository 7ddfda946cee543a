/*
 * Static entry points that read one animatable property from JSON and wrap its keyframe list in
 * the matching animation type. Every method goes through KeyframesParser.parse with a scale
 * factor, a per-type value parser and a final boolean flag; the methods differ only in those three
 * arguments. Floats in dp, shapes, vectors and split dimensions are multiplied by
 * Utils.dpScale(). Integers, colors, points and text ranges use a scale of 1.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.parser.ShapeDataParser;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;
import java.util.List;

public class KeyframeParsers {

    /**
     * isDp decides whether parsed floats are multiplied by the density scale or kept as read.
     * Example: with a scale of 2, a keyframe value of 10 becomes 20.
     */
    public static FloatKeyframeAnimation parseFloat(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        return new FloatKeyframeAnimation(parseKeyframesScaled(reader,
                isDp ? Utils.dpScale() : 1f, composition, FloatParser.INSTANCE));
    }

    public static IntegerKeyframeAnimation parseInteger(JsonReader reader, LottieComposition composition, int defaultValue)
            throws IOException {
        // A new IntegerParser is built on each call because it carries the caller's default value,
        // unlike the shared INSTANCE parsers used elsewhere.
        return new IntegerKeyframeAnimation(parseKeyframes(reader, composition,
                new IntegerParser(defaultValue)));
    }

    public static PathKeyframeAnimation parseShapeData(
            JsonReader reader, LottieComposition composition) throws IOException {
        return new PathKeyframeAnimation(parseKeyframesScaled(reader,
                Utils.dpScale(),
                composition, ShapeDataParser.INSTANCE));
    }

    public static <T> List<Keyframe<T>> parseKeyframesScaled(
            JsonReader reader, float scale, LottieComposition composition,
            TypeAdapter2<T> valueParser)
            throws IOException {
        // Both generic helpers pass false as the last argument.
        return KeyframesParser.parse(reader, composition, scale, valueParser,
                false);
    }

    public static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, LottieComposition composition,
            TypeAdapter2<T> valueParser)
            throws IOException {
        return KeyframesParser.parse(reader, composition, 1f, valueParser,
                false);
    }

    public static ColorKeyframeAnimation parseColor(JsonReader reader,
            LottieComposition composition)
            throws IOException {
        return new ColorKeyframeAnimation(parseKeyframes(reader, composition, ColorParser.INSTANCE));
    }

    public static FloatKeyframeAnimation parseFloat(JsonReader reader,
            LottieComposition composition)
            throws IOException {
        // This overload always treats the value as dp, so it applies the density scale.
        return parseFloat(reader, composition, true);
    }

    public static ScaledVectorKeyframeAnimation parseVector(JsonReader reader, LottieComposition composition)
            throws IOException {
        return new ScaledVectorKeyframeAnimation(parseKeyframesScaled(reader,
                Utils.dpScale(), composition, VectorParser.INSTANCE));
    }

    public static PointKeyframeAnimation parsePoint(JsonReader reader,
            LottieComposition composition)
            throws IOException {
        return new PointKeyframeAnimation(parseKeyframes(reader, composition, PointParser.INSTANCE));
    }

    public static SplitDimensionsKeyframeAnimation parseSplitDimensions(JsonReader reader,
            LottieComposition composition)
            throws IOException {
        // The only call that passes true as the final flag; it also applies the density scale.
        return new SplitDimensionsKeyframeAnimation(KeyframesParser.parse(reader, composition,
                Utils.dpScale(), SplitDimensionsParser.INSTANCE, true));
    }

    public static TextRangeKeyframeAnimation parseTextRange(JsonReader reader,
            LottieComposition composition)
            throws IOException {
        return new TextRangeKeyframeAnimation(parseKeyframes(reader, composition, TextRangeParser.INSTANCE));
    }
}
