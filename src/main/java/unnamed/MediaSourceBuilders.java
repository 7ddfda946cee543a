/*
 * Returns whatever builder.c() produces, typed as its declared return type.
 */
package unnamed;

public final class MediaSourceBuilders {

  public static com.applovin.exoplayer2.k.i buildMediaSource(com.applovin.exoplayer2.k.t.b builder) {
    return builder.c();
  }
}
