package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SecondarySdkInitializer starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SecondarySdkRegistry {
    private static final SecondarySdkRegistry INSTANCE = new SecondarySdkRegistry();

    private SecondarySdkRegistry() {
    }

    public static SecondarySdkRegistry getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
