/*
 * Reads the fields of one shape-path JSON object into a ShapePathModel: nm is the name, ind an
 * index, ks the shape keyframes and hd the hidden flag. Unknown keys are skipped, and absent keys
 * keep null, 0 or false.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeGroupParser {

  public static JsonReader.Options fieldNames = JsonReader.Options.of("nm", "ind", "ks", "hd");

  public static ShapePathModel parseShapeGroup(JsonReader reader, AnimationComposition composition) throws IOException {
    String name = null;
    int ind = 0;
    AnimatableShapeValue shapePath = null;
    boolean hidden = false;

    // Loops only over the remaining names, so the caller must open the object before this call and
    // close it after.
    while (reader.hasNext()) {
      switch (reader.selectName(fieldNames)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ind = reader.nextInt();
          break;
        case 2:
          shapePath = KeyframeParsers.parseShapeData(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new ShapePathModel(name, ind, shapePath, hidden);
  }
}
