/*
 * Parses a JSON shape object into ShapeData: a start vertex plus a list of cubic curves. The
 * object holds a closed flag, a vertex list and in and out tangent lists. Each tangent is relative
 * to its vertex, so a control point is the vertex plus its tangent. A closed shape gets one extra
 * curve back to the first vertex.
 */
package unnamed;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.utils.MiscUtils;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.model.content.ShapeData;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements TypeAdapter2<ShapeData> {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    /**
     * selectName returns indices 0 to 3 in this order, matching the switch cases below.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        // The object may be wrapped in an array, so an optional bracket is consumed before and
        // after it.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
        }

        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean closed = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = JsonPointParser.parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = JsonPointParser.parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = JsonPointParser.parsePoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
        }

        // All three lists must be present, even when they are empty.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        if (pointsArray.isEmpty()) {
            // An empty vertex list gives an open shape at the origin with no curves, whatever the
            // closed flag says.
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }
        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        List<CubicCurveData> curves = new ArrayList<>(length);
        // Curve i runs from vertex i-1 to vertex i. Its first control point is the previous vertex
        // plus its out tangent, and its second is vertex i plus its in tangent. Example: previous
        // (0,0) with out tangent (1,0) and vertex (10,0) with in tangent (-1,0) give cp1 (1,0) and
        // cp2 (9,0). Both tangent lists must be at least as long as the vertex list.
        for (int i = 1; i < length; i++) {
            PointF vertex0 = pointsArray.get(i);

            PointF inTangent = inTangents.get(i);
            PointF outTangent = outTangents.get(i - 1);

            PointF cp1 = MiscUtils.addPoints(pointsArray.get(i-1), outTangent);
            PointF cp2 = MiscUtils.addPoints(vertex0, inTangent);

            curves.add(new CubicCurveData(cp1, cp2, vertex0));
        }

        if (closed) {
            // The closing curve runs from the last vertex to the first, using the last out tangent
            // and the first in tangent.
            PointF vertex0 = pointsArray.get(0);

            PointF inTangent = inTangents.get(0);
            PointF outTangent = outTangents.get(length - 1);

            PointF cp1 = MiscUtils.addPoints(pointsArray.get(length-1), outTangent);
            PointF cp2 = MiscUtils.addPoints(vertex0, inTangent);

            curves.add(new CubicCurveData(cp1, cp2, vertex0));
        }

        return new ShapeData(vertex, closed, curves);
    }
}
