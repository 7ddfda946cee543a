package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class StarParser {
  /**
   * The key order fixes the index that selectName returns, so reordering the keys means reordering
   * the switch cases.
   */
  public static final JsonReader2.Options NAMES = JsonReader2.Options.of(
      "nm", "p", "s", "r", "hd");

  public static StarShape parse(JsonReader2 jsonReader, LottieComposition composition)
      throws IOException {
    String name = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatablePointValue innerRadius = null;
    AnimatableFloatValue rotation = null;
    boolean hidden = false;

    // Unknown keys are skipped. Missing keys leave their value null, or false for hidden, and
    // those reach StarShape unchanged.
    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(NAMES)) {
        case 0:
          name = jsonReader.nextString();
          break;
        case 1:
          position = PositionParser.parse(jsonReader, composition);
          break;
        case 2:
          // The "s" value is parsed as a point.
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
