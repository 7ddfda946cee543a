/*
 * Supplies extractor arrays through two overrides: one passes the URI and map to
 * ExtractorFactoryHelper, the other returns a static call's result.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class MediaExtractorsFactory implements l {
  @Override
  public h_2[] a(Uri uri, Map map) {
    return ExtractorFactoryHelper.createDefaultExtractors(this, uri, map);
  }

  @Override
  public final h_2[] createExtractors() {
    return com.applovin.exoplayer2.e.c.b.e();
  }
}
