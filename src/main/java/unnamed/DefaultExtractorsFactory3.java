/*
 * Supplies the extractor array from a static b() call; the URI-and-headers overload defers to the
 * interface's default method, so both calls route through the same interface contract.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

/** Default implementation of {@link l}. */
public final class DefaultExtractorsFactory3 implements l {

  @Override
  public final h_2[] createExtractors() {
    return com.applovin.exoplayer2.e.i.a.b();
  }

  @Override
  public h_2[] a(Uri uri, Map responseHeaders) {
    return l.super.a(uri, responseHeaders);
  }
}
