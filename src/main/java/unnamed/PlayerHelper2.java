/*
 * setPlaybackParameters has an empty body, so calling it changes nothing.
 */
package unnamed;

import com.applovin.exoplayer2.ar;
import com.applovin.exoplayer2.p;

public final class PlayerHelper2 {
  public static void setPlaybackParameters(ar playbackParameters,float speed, float pitch) throws p  {}
}
