package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SdkInitializer2 starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SdkMonitor {
    private static final SdkMonitor INSTANCE = new SdkMonitor();

    private SdkMonitor() {
    }

    public static SdkMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
