/*
 * Reads one star-shape JSON object from a Lottie JsonReader into a StarShape, matching keys
 * against NAMES and skipping any other key.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;

import android.graphics.PointF;

import java.io.IOException;

public class StarParser {
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm", "p", "s", "r", "hd");

  /**
   * Expects the reader to be inside the object already: it loops while hasNext and neither begins
   * nor ends the object. A key missing from the JSON leaves its field null, or hidden false.
   */
  public static StarShape parse(JsonReader jsonReader, LottieComposition composition)
      throws IOException {
    String name = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatablePointValue innerRadius = null;
    AnimatableFloatValue rotation = null;
    boolean hidden = false;

    while (jsonReader.hasNext()) {
      // selectName returns the key's position in NAMES, so 0 is nm and 4 is hd; a repeated key
      // keeps the last value.
      switch (jsonReader.selectName(NAMES)) {
        case 0:
          name = jsonReader.nextString();
          break;
        case 1:
          position = PositionParser.parse(jsonReader, composition);
          break;
        case 2:
          innerRadius = ValueParser.parsePoint(jsonReader, composition);
          break;
        case 3:
          rotation = ValueParser.parseFloat(jsonReader, composition);
          break;
        case 4:
          hidden = jsonReader.nextBoolean();
          break;
        default:
          jsonReader.skipValue();
      }
    }

    return new StarShape(name, position, innerRadius, rotation, hidden);
  }
}
