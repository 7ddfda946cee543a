/*
 * Reads a color as three or four JSON numbers, optionally inside an array, and packs them into an
 * ARGB int with Color.argb; the scale argument is ignored.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.Color;

import java.io.IOException;

public class ColorParser implements TypeAdapter2<Integer> {
  public static final ColorParser INSTANCE = new ColorParser();

  @Override public Integer parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }

    double r = reader.nextDouble();
    double g = reader.nextDouble();
    double b = reader.nextDouble();

    // Opaque by default when no fourth number follows.
    double a = 1;
    if (reader.peek() == JsonReader.Token.NUMBER) {
      a = reader.nextDouble();
    }

    if (isArray) {
      reader.endArray();
    }

    // Components given in the 0..1 range are scaled to 0..255
    if (r <= 1 && g <= 1 && b <= 1) {
      r *= 255;
      g *= 255;
      b *= 255;
      if (a <= 1) {
        a *= 255;
      }
    }

    // Casts truncate, so [1, 0.5, 0] becomes r 255, g 127, b 0 and a 255.
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }
}
