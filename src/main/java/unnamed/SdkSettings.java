package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SdkInitializer2 starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
