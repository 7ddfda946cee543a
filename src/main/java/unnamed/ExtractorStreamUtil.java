/*
 * Static forwarders to a on the given extractor, each adding a fixed trailing argument of 0;
 * readFromInput returns a's int result and passes on its IOException.
 */
package unnamed;

import java.io.IOException;

public final class ExtractorStreamUtil {

  public static int readFromInput(com.applovin.exoplayer2.e.x extractor, com.applovin.exoplayer2.k.g input, int length, boolean allowEndOfInput) throws IOException {
    return extractor.a(input, length, allowEndOfInput, 0);
  }

  public static void writeData(com.applovin.exoplayer2.e.x extractor, com.applovin.exoplayer2.l.y data, int length) {
    extractor.a(data, length, 0);
  }
}
