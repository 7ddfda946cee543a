/*
 * Shared stateless adapter that turns a JSON point into a PointF, delegating to JsonPointParser
 * with the caller's scale.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements TypeAdapter2<PointF> {

    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return JsonPointParser.parse(reader, scale);
    }
}
