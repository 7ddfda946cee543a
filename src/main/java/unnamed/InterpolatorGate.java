package unnamed;

import com.airbnb.lottie.L;

/**
 * The animation library's debug switches: debug logging, trace sections and the path interpolator
 * cache.
 */
public final class InterpolatorGate {
    public static boolean enabled = L.DBG;
    public static boolean cacheDisabled = false;

    private InterpolatorGate() {
    }

    public static boolean isCacheDisabled() {
        return cacheDisabled;
    }

    public static void beginSection(String section) {
        L.beginSection(section);
    }

    public static float endSection(String section) {
        return L.endSection(section);
    }
}
