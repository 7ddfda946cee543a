/*
 * Starts the app's SDK modules once per instance, after checking that the context is non-null.
 */
package unnamed;

import android.content.Context;

public class SdkInitializer {
  public boolean initialized;

  /**
   * getVersion
   *
   * @return lib_version
   */
  public String getVersion(){
    // Returns a fixed string and reads no state.
    return "1.3.5-Example";
  }

  public void init(Context context) {
    checkContext(context);

    // The flag is set before the modules start, so a later init on this instance does nothing,
    // even if a module's init threw.
    if (!isInitialized()) {
      setInitialized(true);
      // Each module gets the same context, in this order.
      SdkModule.getInstance().init(context);
      AdModule.getInstance().init(context);

      ServiceModule.init(context);

      AppContextHolder2.getInstance().init(context);
    }
  }

  public void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }

  public final void checkContext(Context context) {
    Preconditions2.checkNotNull(context, "Application Context cannot be null");
  }

  public boolean isInitialized() {
    return initialized;
  }
}
