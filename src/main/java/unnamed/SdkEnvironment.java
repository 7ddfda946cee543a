package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SdkInitializer2 starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SdkEnvironment {
    private SdkEnvironment() {
    }

    public static void init(Context context) {
    }
}
