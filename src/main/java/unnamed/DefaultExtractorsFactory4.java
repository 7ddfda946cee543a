/*
 * Implements l. createExtractors returns the h_2 array from a static call, and the Uri-and-headers
 * variant defers to ExtractorFactoryHelper, passing this factory along.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorsFactory4 implements l {

  @Override
  public final h_2[] createExtractors() {
    return com.applovin.exoplayer2.e.g.e.e();
  }

  @Override
  public h_2[] a(Uri uri, Map responseHeaders) {
    return ExtractorFactoryHelper.createExtractors(this, uri, responseHeaders);
  }
}
