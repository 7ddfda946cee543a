// Stand-in for the AdPie SDK (com.gomfactory.adpie), which no registry serves.
package com.gomfactory.adpie.sdk;

import android.content.Context;

public final class AdPieSDK {
    private static final AdPieSDK INSTANCE = new AdPieSDK();
    private boolean initialized;

    private AdPieSDK() {
    }

    public static AdPieSDK getInstance() {
        return INSTANCE;
    }

    public void addTargetBrowser(String packageName) {
    }

    /**
     * Ignores the context and media ID, which the SDK itself needs for its ad requests.
     */
    public void initialize(Context context, String mediaId) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
