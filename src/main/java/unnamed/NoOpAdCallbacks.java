/*
 * Two static methods that take a listener and a flag and do nothing.
 */
package unnamed;

/**
 * No-op stubs.
 */
public final class NoOpAdCallbacks {
    public static void ignoreAdEvent(com.applovin.exoplayer2.q.a listener, boolean disableUi) {
    }

    public static void ignoreAdCallback(com.applovin.exoplayer2.q.a listener, boolean disableUi) {
    }
}
