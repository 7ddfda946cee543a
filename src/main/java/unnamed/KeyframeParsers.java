/*
 * Static entry points that read one animatable property from JSON and wrap its keyframe list in
 * the matching animation type. Every method goes through KeyframesParser.parse with a scale
 * factor, a per-type value parser and a final boolean flag; the methods differ only in those three
 * arguments. Floats in dp, shapes, vectors and split dimensions are multiplied by
 * FloatHashUtils.dpScale(). Integers, colors, points and text ranges use a scale of 1.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class KeyframeParsers {

    /**
     * isDp decides whether parsed floats are multiplied by the density scale or kept as read.
     * Example: with a scale of 2, a keyframe value of 10 becomes 20.
     */
    public static FloatKeyframeAnimation parseFloat(JsonReader2 reader, LottieComposition composition, boolean isDp) throws IOException {
        return new FloatKeyframeAnimation(parseKeyframesScaled(reader,
                isDp ? FloatHashUtils.dpScale() : 1f, composition, FloatParser.INSTANCE));
    }

    public static IntegerKeyframeAnimation parseInteger(JsonReader2 reader, LottieComposition composition, int defaultValue)
            throws IOException {
        // A new IntegerParser is built on each call because it carries the caller's default value,
        // unlike the shared INSTANCE parsers used elsewhere.
        return new IntegerKeyframeAnimation(parseKeyframes(reader, composition,
                new IntegerParser(defaultValue)));
    }

    public static PathKeyframeAnimation parseShapeData(
            JsonReader2 reader, LottieComposition composition) throws IOException {
        return new PathKeyframeAnimation(parseKeyframesScaled(reader,
                FloatHashUtils.dpScale(),
                composition, ShapeDataParser.INSTANCE));
    }

    public static <T> List<Keyframe<T>> parseKeyframesScaled(
            JsonReader2 reader, float scale, LottieComposition composition,
            TypeAdapter2<T> valueParser)
            throws IOException {
        // Both generic helpers pass false as the last argument.
        return KeyframesParser.parse(reader, composition, scale, valueParser,
                false);
    }

    public static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader2 reader, LottieComposition composition,
            TypeAdapter2<T> valueParser)
            throws IOException {
        return KeyframesParser.parse(reader, composition, 1f, valueParser,
                false);
    }

    public static ColorKeyframeAnimation parseColor(JsonReader2 reader,
            LottieComposition composition)
            throws IOException {
        return new ColorKeyframeAnimation(parseKeyframes(reader, composition, ColorParser.INSTANCE));
    }

    public static FloatKeyframeAnimation parseFloat(JsonReader2 reader,
            LottieComposition composition)
            throws IOException {
        // This overload always treats the value as dp, so it applies the density scale.
        return parseFloat(reader, composition, true);
    }

    public static ScaledVectorKeyframeAnimation parseVector(JsonReader2 reader, LottieComposition composition)
            throws IOException {
        return new ScaledVectorKeyframeAnimation(parseKeyframesScaled(reader,
                FloatHashUtils.dpScale(), composition, VectorParser.INSTANCE));
    }

    public static PointKeyframeAnimation parsePoint(JsonReader2 reader,
            LottieComposition composition)
            throws IOException {
        return new PointKeyframeAnimation(parseKeyframes(reader, composition, PointParser.INSTANCE));
    }

    public static SplitDimensionsKeyframeAnimation parseSplitDimensions(JsonReader2 reader,
            LottieComposition composition)
            throws IOException {
        // The only call that passes true as the final flag; it also applies the density scale.
        return new SplitDimensionsKeyframeAnimation(KeyframesParser.parse(reader, composition,
                FloatHashUtils.dpScale(), SplitDimensionsParser.INSTANCE, true));
    }

    public static TextRangeKeyframeAnimation parseTextRange(JsonReader2 reader,
            LottieComposition composition)
            throws IOException {
        return new TextRangeKeyframeAnimation(parseKeyframes(reader, composition, TextRangeParser.INSTANCE));
    }
}
