/*
 * Performs a one-time startup of four SDK components in a fixed order. initialize rejects a null
 * context, then sets the flag and calls the settings, registry, environment and monitor init
 * methods, so later calls do nothing.
 */
package unnamed;

import android.content.Context;

public class SdkInitializer2 {

    public boolean initialized;

    public void initialize(final Context context) {
        checkContext(context);

        if (!isInitialized()) {
            // The flag is set before the init calls, so if one of them throws, later calls will
            // not retry.
            setInitialized(true);

            SdkSettings.getInstance().init(context);
            SdkRegistry.getInstance().init(context);
            SdkEnvironment.init(context);
            SdkMonitor.getInstance().init(context);
        }
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final void checkContext(Context context) {
        OmValidator.checkNotNull(context, "Application Context cannot be null");
    }

    public boolean isInitialized() {
        return this.initialized;
    }
}
