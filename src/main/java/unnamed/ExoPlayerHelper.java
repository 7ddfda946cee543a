package unnamed;

import com.applovin.exoplayer2.e.a_2;

/**
 * Accepts the given value and does nothing with it.
 */
public final class ExoPlayerHelper {
    /**
     * Has no effect. target is ignored, so even null is accepted.
     */
    public static void consume(a_2.f target) {
    }
}
