/*
 * Turns keyframe JSON into Keyframe objects with easing curves, and builds and caches those
 * curves. parse picks one of three readers. The two keyframe readers walk an object's fields by
 * their index in keyframeNames, then choose hold, bezier or linear easing, calling
 * createInterpolator for bezier control points. createInterpolator clamps the points, looks them
 * up in a class-wide cache of weak references keyed by their hash, and on a miss builds a curve
 * and stores it. Cache reads and writes go through getCachedInterpolator and
 * putCachedInterpolator, which both lock on the class.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class InterpolatorParser {
  /**
   * Shared instance given to hold keyframes and to keyframes without easing points, so those paths
   * never touch the cache.
   */
  public static final Interpolator linearInterpolator = new LinearInterpolator();

  /**
   * selectName returns the position in this list: 0 start frame, 1 start value, 2 end value, 3 and
   * 4 easing control points, 5 hold flag, 6 and 7 points stored on the keyframe. An unknown name
   * reaches the default branch, which skips its value.
   */
  public static JsonReader.Options keyframeNames = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
  /**
   * Index 0 is "x" and 1 is "y" inside the object form of a split easing point.
   */
  public static JsonReader.Options pointNames = JsonReader.Options.of("x", "y");

  /**
   * Cache for interpolators, keyed by a hash of their two control points.
   */
  public static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

  /**
   * Get a cached interpolator
   */
  @Nullable
  public static WeakReference<Interpolator> getCachedInterpolator(int hashCode) {
    // Locks on the class object, the same monitor putCachedInterpolator uses, so reads and writes
    // of the shared cache don't interleave; returns null when the hash has no entry.
    synchronized (InterpolatorParser.class) {
      return getInterpolatorCache().get(hashCode);
    }
  }

  /**
   * Create an interpolator from two control points, reusing a cached one where possible.
   */
  public static Interpolator createInterpolator(PointF cp1, PointF cp2) {
    // Safeguarding against invalid input.
    cp1.x = MiscUtils.clamp(cp1.x, -1f, 1f);
    // With the clamp above, x is limited to [-1, 1] and y to [-100, 100]; the caller's PointF
    // objects are changed in place, so a cp1 of (1.5, 0.2) is (1, 0.2) afterwards.
    cp1.y = MiscUtils.clamp(cp1.y, -100f, 100f);
    cp2.x = MiscUtils.clamp(cp2.x, -1f, 1f);
    cp2.y = MiscUtils.clamp(cp2.y, -100f, 100f);
    // Hashes the clamped values, so inputs that clamp to the same numbers, such as x of 1.5 and 2,
    // share one cache entry.
    int hashCode = Utils.hashFor(cp1.x, cp1.y, cp2.x, cp2.y);
    // When InterpolatorGate reports the cache disabled, ref is null and the miss branch builds a
    // fresh curve; the store below is skipped by the same check.
    Object ref = InterpolatorGate.isCacheDisabled()?null:getCachedInterpolator(hashCode);

    Interpolator interpolator = null;
    if (ref != null) {
      // The weak reference's curve may already have been collected; interpolator then stays null
      // and the branch below rebuilds it.
      interpolator = (Interpolator) ((Reference<?>) ref).get();
    }

    // Runs on a miss: either no entry for the hash, or an entry whose curve was collected.
    if (ref == null || interpolator == null) {
      try {
        interpolator = PathInterpolatorCompat.create(cp1.x, cp1.y, cp2.x, cp2.y);
      } catch (IllegalArgumentException e) {
        String message = e.getMessage();
        // The recovery is chosen by the exact exception message; any other
        // IllegalArgumentException gets a new linear interpolator.
        if ("The Path cannot loop back on itself.".equals(message)) {
          // Retry with the x values pulled into range.
          interpolator = PathInterpolatorCompat.create(Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);
        } else {
          // A fresh instance, not the shared linearInterpolator; it is cached under this hash like
          // any other result.
          interpolator = new LinearInterpolator();
        }
      }

      // Whatever curve was produced, fallbacks included, is stored. An
      // ArrayIndexOutOfBoundsException from the store is ignored and the curve is still returned.
      if (InterpolatorGate.isCacheDisabled() == false) try {
        putCachedInterpolator(hashCode, new WeakReference<Interpolator>(interpolator));
      } catch (ArrayIndexOutOfBoundsException whatev) {

      }
    }
    return interpolator;
  }

  /**
   * When legacyFactor is false the value is read as one static keyframe whatever fromSplit says;
   * otherwise fromSplit chooses the reader that allows separate x and y easing.
   */
  public static <T> Keyframe<T> parse(JsonReader reader, LottieComposition composition, float scale, TypeAdapter2<T> valueFactory, boolean legacyFactor,
      boolean fromSplit) throws IOException {
    if (legacyFactor && fromSplit) {
      return parseSplitKeyframe(composition, reader, scale, valueFactory);
    } else if (legacyFactor) {
      return parseKeyframe(composition, reader, scale, valueFactory);
    } else {
      return parseStaticValue(reader, scale, valueFactory);
    }
  }

  public static <T> Keyframe<T> parseKeyframe(LottieComposition composition, JsonReader reader, float scale, TypeAdapter2<T> valueFactory)
      throws IOException {
    // Reads a keyframe whose start and end values are stored as separate fields.

    float startFrame = 0;
    T startValue = null;
    T endValue = null;
    // pathCp1 and pathCp2 take the "o" and "i" easing points; cp1 and cp2 take the "to" and "ti"
    // points that end up on the keyframe.
    PointF pathCp1 = null;
    PointF pathCp2 = null;
    boolean hold = false;
    PointF cp1 = null;
    PointF cp2 = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(keyframeNames)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueFactory.parse(reader, scale);
          break;
        case 2:
          endValue = valueFactory.parse(reader, scale);
          break;
        case 3:
          // Easing points are read with scale 1, keeping them in the curve's unit space rather
          // than multiplying them by the scale used for values and for "to"/"ti".
          pathCp1 = JsonPointParser.jsonToPoint(reader, 1);
          break;
        case 4:
          pathCp2 = JsonPointParser.jsonToPoint(reader, 1);
          break;
        case 5:
          // Only the integer 1 turns hold on; any other number leaves it off.
          hold = reader.nextInt() == 1;
          break;
        case 6:
          cp1 = JsonPointParser.jsonToPoint(reader, scale);
          break;
        case 7:
          cp2 = JsonPointParser.jsonToPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    Interpolator interpolator;
    // Hold takes priority over easing points: the end value becomes the start value and easing is
    // linear, so the value stays constant across the keyframe.
    if (hold) {
      interpolator = linearInterpolator;
      endValue = startValue;
    } else if (pathCp1 != null && pathCp2 != null) {
      // Bezier easing needs both points; with only one of them the keyframe falls back to linear.
      interpolator = createInterpolator(pathCp1, pathCp2);
    } else {
      interpolator = linearInterpolator;
    }

    // The end frame argument is null, so this method leaves it unset.
    Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
    // keyframe.pathCp1 and pathCp2 receive the "to"/"ti" points, not the easing points held in the
    // locals of the same names.
    keyframe.pathCp1 = cp1;
    keyframe.pathCp2 = cp2;
    return keyframe;
  }

  public static <T> Keyframe<T> parseSplitKeyframe(LottieComposition composition, JsonReader reader, float scale, TypeAdapter2<T> valueFactory)
      throws IOException {
    // Reads a keyframe whose x and y may each have their own interpolator.

    float startFrame = 0;
    T startValue = null;
    T endValue = null;
    PointF pathCp1 = null;
    PointF pathCp2 = null;
    PointF xCp1 = null;
    PointF xCp2 = null;
    PointF yCp1 = null;
    PointF yCp2 = null;
    boolean hold = false;
    PointF cp1 = null;
    PointF cp2 = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(keyframeNames)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueFactory.parse(reader, scale);
          break;
        case 2:
          endValue = valueFactory.parse(reader, scale);
          break;
        case 3:
          // "o" may be an object with separate "x" and "y" entries, which yields one curve point
          // for the x channel and one for the y channel; any other token is read as a single point
          // with scale.
          if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            reader.beginObject();
            float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
            while (reader.hasNext()) {
              int id = reader.selectName(pointNames);
              switch (id) {
                case 0:
                  // An "x" entry is either a number, used for both channels, or an array whose
                  // first number goes to the x channel and second to the y channel; a one-element
                  // array repeats its first number.
                  if (reader.peek() != JsonReader.Token.NUMBER) {
                    reader.beginArray();
                    x1 = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      x2 = (float) reader.nextDouble();
                    } else {
                      x2 = x1;
                    }
                    reader.endArray();
                  } else {
                    x1 = (float) reader.nextDouble();
                    x2 = x1;
                  }
                  break;
                case 1:
                  if (reader.peek() != JsonReader.Token.NUMBER) {
                    reader.beginArray();
                    y1 = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      y2 = (float) reader.nextDouble();
                    } else {
                      y2 = y1;
                    }
                    reader.endArray();
                  } else {
                    y1 = (float) reader.nextDouble();
                    y2 = y1;
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }
            // First elements form the x-channel point and second elements the y-channel point:
            // {"x":[0.2,0.6],"y":[0.1,0.9]} gives xCp1 (0.2, 0.1) and yCp1 (0.6, 0.9). A missing
            // "x" or "y" leaves its values at 0.
            xCp1 = new PointF(x1, y1);
            yCp1 = new PointF(x2, y2);
            reader.endObject();
          } else {
            // Here the single-point form is read with scale, unlike the scale of 1 in
            // parseKeyframe.
            pathCp1 = JsonPointParser.jsonToPoint(reader, scale);
          }
          break;
        case 4:
          // Same layout as the "o" case, filling the second points xCp2 and yCp2.
          if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            reader.beginObject();
            float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
            while (reader.hasNext()) {
              int id = reader.selectName(pointNames);
              switch (id) {
                case 0:
                  if (reader.peek() != JsonReader.Token.NUMBER) {
                    reader.beginArray();
                    x1 = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      x2 = (float) reader.nextDouble();
                    } else {
                      x2 = x1;
                    }
                    reader.endArray();
                  } else {
                    x1 = (float) reader.nextDouble();
                    x2 = x1;
                  }
                  break;
                case 1:
                  if (reader.peek() != JsonReader.Token.NUMBER) {
                    reader.beginArray();
                    y1 = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      y2 = (float) reader.nextDouble();
                    } else {
                      y2 = y1;
                    }
                    reader.endArray();
                  } else {
                    y1 = (float) reader.nextDouble();
                    y2 = y1;
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }
            xCp2 = new PointF(x1, y1);
            yCp2 = new PointF(x2, y2);
            reader.endObject();
          } else {
            pathCp2 = JsonPointParser.jsonToPoint(reader, scale);
          }
          break;
        case 5:
          hold = reader.nextInt() == 1;
          break;
        case 6:
          cp1 = JsonPointParser.jsonToPoint(reader, scale);
          break;
        case 7:
          cp2 = JsonPointParser.jsonToPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    Interpolator xInterpolator = null;
    Interpolator yInterpolator = null;
    Interpolator interpolator;
    // Order of choice: hold, then a single pair of easing points, then the split pairs (only when
    // all four points exist), then linear.
    if (hold) {
      interpolator = linearInterpolator;
      endValue = startValue;
    } else if (pathCp1 != null && pathCp2 != null) {
      interpolator = createInterpolator(pathCp1, pathCp2);
    } else if (xCp1 != null && yCp1 != null && xCp2 != null && yCp2 != null) {
      xInterpolator = createInterpolator(xCp1, xCp2);
      yInterpolator = createInterpolator(yCp1, yCp2);
      // interpolator stays null in the split case; the constructor below is chosen by the two
      // per-channel curves instead.
      interpolator = null;
    } else {
      interpolator = linearInterpolator;
    }

    Keyframe<T> keyframe;
    // The per-channel constructor is used only when both curves were built; every other path uses
    // the single-curve constructor.
    if (xInterpolator != null && yInterpolator != null) {
      keyframe = new Keyframe<>(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame, null);
    } else {
      keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
    }
    keyframe.pathCp1 = cp1;
    keyframe.pathCp2 = cp2;
    return keyframe;
  }

  public static <T> Keyframe<T> parseStaticValue(JsonReader reader, float scale, TypeAdapter2<T> valueFactory) throws IOException {
    // No frames or easing are read; the parsed value is the keyframe's whole content.
    T value = valueFactory.parse(reader, scale);
    return new Keyframe<>(value);
  }

  public static SparseArrayCompat<WeakReference<Interpolator>> getInterpolatorCache() {
    // Creates the cache on first access. This method does not lock, so locked access goes through
    // getCachedInterpolator.
    if (interpolatorCache == null) {
      interpolatorCache = new SparseArrayCompat<>();
    }
    return interpolatorCache;
  }

  public static void putCachedInterpolator(int hashCode, WeakReference<Interpolator> interpolator) {
    synchronized (InterpolatorParser.class) {
      // Writes the field directly rather than through getInterpolatorCache, so the cache must
      // already exist; in createInterpolator the lookup runs before the store whenever caching is
      // on.
      interpolatorCache.put(hashCode, interpolator);
    }
  }
}
