package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SecondarySdkInitializer starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SecondarySdkEnvironment {
    private SecondarySdkEnvironment() {
    }

    public static void init(Context context) {
    }
}
