package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SdkInitializer starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class AdModule {
    private static final AdModule INSTANCE = new AdModule();

    private AdModule() {
    }

    public static AdModule getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
