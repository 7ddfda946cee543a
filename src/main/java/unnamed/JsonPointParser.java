/*
 * Turns the reader's next point into a PointF scaled by scale. The coordinates can come from
 * numbers already inside an open array, from an [x, y] array, or from an object with x and y keys.
 * parse and parsePoints both end in jsonToPoint, and valueFromObject reads each coordinate of the
 * object form. Each method leaves the reader just past the point it read, except the bare-number
 * form, which stops before its enclosing array's end so the caller closes it.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a point of an animation's JSON, written as [x, y], {"x": .., "y": ..} or two bare numbers,
 * each coordinate multiplied by scale.
 */
public final class JsonPointParser {
    /**
     * Options lets selectName return 0 for "x", 1 for "y" and -1 for any other name.
     */
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    private JsonPointParser() {
    }

    public static PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.NUMBER) {
            // Both coordinates are scaled here, and trailing numbers such as a third coordinate
            // are skipped up to the enclosing array's end.
            PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        }
        return jsonToPoint(reader, scale);
    }

    public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case NUMBER: {
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_ARRAY: {
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                // Extra items are skipped, so [1, 2, 7] with scale 2 gives (2, 4).
                while (reader.peek() != JsonReader.Token.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_OBJECT: {
                // A missing key keeps 0. For example, {"x": [3, 9], "z": 1} with scale 1 gives (3,
                // 0): the array yields its first number and "z" is skipped.
                float x = 0f;
                float y = 0f;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.selectName(POINT_NAMES)) {
                        case 0:
                            x = valueFromObject(reader);
                            break;
                        case 1:
                            y = valueFromObject(reader);
                            break;
                        default:
                            reader.skipName();
                            reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x * scale, y * scale);
            }
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    /** An array of points, each written as an array [x, y]. */
    public static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // The loop stops at the first token that is not an inner array, and the endArray below
        // then needs the outer array to end there.
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            // The inner array is opened here, so jsonToPoint sees bare NUMBER tokens and leaves
            // the closing bracket for the endArray below.
            reader.beginArray();
            points.add(jsonToPoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    /** A number, or the first number of an array. */
    private static float valueFromObject(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.NUMBER) {
            return (float) reader.nextDouble();
        }
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            float val = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return val;
        }
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }
}
