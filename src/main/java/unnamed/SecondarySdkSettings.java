package unnamed;

import android.content.Context;

/**
 * An OM SDK module that SecondarySdkInitializer starts; a plain stand-in (the SDK's internals are not part of the app).
 */
public final class SecondarySdkSettings {
    private static final SecondarySdkSettings INSTANCE = new SecondarySdkSettings();

    private SecondarySdkSettings() {
    }

    public static SecondarySdkSettings getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
