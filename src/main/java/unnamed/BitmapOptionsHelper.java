/*
 * Writes the given config into the outConfig field of the given BitmapFactory options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapOptionsHelper {
  public static void setConfig(BitmapFactory.Options options, Bitmap.Config config) {
    options.outConfig = config;
  }

}
