/*
 * Extractor factory whose no-argument creation forwards to a static library call, while the
 * URI-and-map variant hands itself, the URI and the map to ExtractorsFactoryDefaults.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorsFactory2 implements l {

  @Override
  public final h_2[] createExtractors() {
    return com.applovin.exoplayer2.e.e.d.i();
  }

  @Override
  public h_2[] a(Uri uri, Map map) {
    return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
  }
}
