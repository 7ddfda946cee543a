// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp): SDK start and stop.
package com.igaworks.ssp;

import android.content.Context;

public final class AdPopcornSSP {
    private static boolean initialized;

    private AdPopcornSSP() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void destroy() {
        initialized = false;
    }
}
