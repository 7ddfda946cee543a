/*
 * parse walks the remaining keys of an object the caller has already entered, so it neither begins
 * nor ends that object. parseItem consumes one array element whole, including any keys it ignores.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.BlurEffect;
import com.airbnb.lottie.parser.AnimatableValueParser;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Reads an "ef" array and returns the blur effect of the "v" of the last item whose "ty" is 0.
 */
public class NodeParser {

  public static final JsonReader.Options EF_NAMES = JsonReader.Options.of("ef");

  public static final JsonReader.Options TY_NAMES = JsonReader.Options.of("ty", "v");

  @Nullable
  public static BlurEffect parse(JsonReader reader, LottieComposition composition) throws IOException {
    BlurEffect animatablePath = null;

    while (reader.hasNext()) {
      switch (reader.selectName(EF_NAMES)) {
        case 0:
          reader.beginArray();
          while (reader.hasNext()) {
            BlurEffect item = parseItem(reader, composition);
            if (item != null) {
              // A later matching item replaces an earlier one, while non-matching items return
              // null and change nothing.
              animatablePath = item;
            }
          }
          reader.endArray();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return animatablePath;
  }

  @Nullable
  public static BlurEffect parseItem(JsonReader reader, LottieComposition composition)
      throws IOException {
    BlurEffect animatablePath = null;
    reader.beginObject();
    boolean isShapePath = false;
    while (reader.hasNext()) {
      switch (reader.selectName(TY_NAMES)) {
        case 0:
          // The ty key must precede v in the object; if v comes first, isShapePath is still false
          // and the value is skipped.
          isShapePath = reader.nextInt() == 0;
          break;
        case 1:
          if (isShapePath) {
            animatablePath = new BlurEffect(AnimatableValueParser.parseFloat(reader, composition));
          } else {
            reader.skipValue();
          }
          break;
        default:
          // Unknown keys are skipped together with their values, so the reader is left positioned
          // for endObject.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return animatablePath;
  }
}
