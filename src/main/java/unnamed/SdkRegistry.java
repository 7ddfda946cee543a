package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SdkInitializer2 starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SdkRegistry {
    private static final SdkRegistry INSTANCE = new SdkRegistry();

    private SdkRegistry() {
    }

    public static SdkRegistry getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
