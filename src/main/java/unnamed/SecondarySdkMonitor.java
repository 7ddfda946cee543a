package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SecondarySdkInitializer starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SecondarySdkMonitor {
    private static final SecondarySdkMonitor INSTANCE = new SecondarySdkMonitor();

    private SecondarySdkMonitor() {
    }

    public static SecondarySdkMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
