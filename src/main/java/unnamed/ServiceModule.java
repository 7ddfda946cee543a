package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SdkInitializer starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class ServiceModule {
    private ServiceModule() {
    }

    public static void init(Context context) {
    }
}
