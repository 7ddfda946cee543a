package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SdkInitializer starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SdkModule {
    private static final SdkModule INSTANCE = new SdkModule();

    private SdkModule() {
    }

    public static SdkModule getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
