/*
 * Performs a one-time startup of four secondary SDK components in a fixed order. initialize
 * rejects a null context, then sets the flag and calls the settings, registry, environment and
 * monitor init methods, so repeated calls do nothing.
 */
package unnamed;

import android.content.Context;

public class SecondarySdkInitializer {

    public boolean initialized;

    public void initialize(final Context context) {
        checkContext(context);

        if (!isInitialized()) {
            // The flag is set first, so an exception from any of the four init calls still blocks
            // retries on later calls.
            setInitialized(true);

            SecondarySdkSettings.getInstance().init(context);
            SecondarySdkRegistry.getInstance().init(context);
            SecondarySdkEnvironment.init(context);
            SecondarySdkMonitor.getInstance().init(context);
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
